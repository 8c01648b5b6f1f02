/*
 * Supplies one message argument: its body is buffered, then its text is appended to the argument
 * list of the nearest enclosing MessageTagLib.
 */
package ar.com.elletra.tools.crono.web.taglibs;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Este taglib agrega los parametros al tag MessageTagLib.
 * @see MessageTagLib
 */
public class ParameterTag extends BodyTagSupport {

    public final int doStartTag() {
        return EVAL_BODY_BUFFERED;
    }

    /**
     * Must be nested inside a MessageTagLib.
     */
    public final int doAfterBody() throws JspException {
        final MessageTagLib parent = (MessageTagLib) findAncestorWithClass(this, MessageTagLib.class);
        final List<String> values = parent.getParameters();
        values.add(bodyContent.getString());
        return SKIP_BODY;
    }

    public final int doEndTag() {
        return EVAL_PAGE;
    }

}
