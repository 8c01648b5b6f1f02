/*
 * Tests a message tag that looks up a message code in the root web application context, fills its
 * numbered placeholders from nested parameter tags, and writes the result to the page. Each test
 * calls the tag's start, then the parameter tags, then its end, in the order a JSP container
 * would.
 */
package ar.com.elletra.tools.crono.web.taglibs;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.servlet.jsp.JspTagException;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockPageContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

public class MessageTagLibTest {

    /**
     * JUnit makes a new test instance for each method, so every test starts with a fresh page and
     * tag.
     */
    private final MockPageContext pageContext = new MockPageContext();
    private final MessageTagLib tag = new MessageTagLib();

    @Before
    public final void setUp() {
        final StaticWebApplicationContext context = new StaticWebApplicationContext();
        context.addMessage("saludo", Locale.ENGLISH, "Hola {0}, hoy es {1}");
        // Refreshing completes the context, message source included, before any lookup.
        context.refresh();
        pageContext.getServletContext().setAttribute(
                WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
        tag.setPageContext(pageContext);
        tag.setCode("saludo");
    }

    @Test
    public final void writesTheMessageWithItsParameters() throws Exception {
        tag.doStartTag();
        param("Ana");
        param("lunes");
        tag.doEndTag();
        assertEquals("Hola Ana, hoy es lunes", pageContext.getContentAsString());
    }

    @Test
    public final void escapesWhenAsked() throws Exception {
        tag.setHtmlEscape("true");
        tag.doStartTag();
        param("<b>");
        tag.doEndTag();
        // Only one argument is given, so the second placeholder stays literal.
        assertEquals("Hola &lt;b&gt;, hoy es {1}", pageContext.getContentAsString());
    }

    @Test(expected = JspTagException.class)
    public final void unknownCodeThrows() throws Exception {
        tag.setCode("desconocido");
        tag.doStartTag();
        tag.doEndTag();
    }

    /**
     * The parent link lets the parameter tag pass its body text to the enclosing message tag when
     * doAfterBody runs.
     */
    private void param(final String body) throws Exception {
        final ParameterTag param = new ParameterTag();
        param.setParent(tag);
        param.setBodyContent(new MockBodyContent(body, pageContext.getOut()));
        param.doAfterBody();
    }
}
