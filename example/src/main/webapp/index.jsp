<%@ taglib uri="http://www.elletra.com.ar/tags/crono" prefix="crono" %>
<crono:message code="${param.code}"><crono:param>${param.name}</crono:param><crono:param>${param.day}</crono:param></crono:message>
