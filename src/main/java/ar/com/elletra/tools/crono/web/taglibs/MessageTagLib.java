/*
 * Writes a localized message to the JSP page, looked up by code in the request context's
 * MessageSource and filled with arguments supplied by nested ParameterTag elements. The start tag
 * clears the argument list and includes the body so nested parameter tags can append to it. The
 * end tag then resolves the message with those arguments and the request locale and writes it,
 * HTML-escaped when escaping is on.
 */
package ar.com.elletra.tools.crono.web.taglibs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.springframework.web.servlet.tags.HtmlEscapingAwareTag;
import org.springframework.web.util.ExpressionEvaluationUtils;
import org.springframework.web.util.HtmlUtils;

/**
 * Taglib para las traducciones, es casi un {@link HtmlEscapingAwareTag}..
 */
public class MessageTagLib extends HtmlEscapingAwareTag {

    private String code;
    /**
     * Arguments in the order the nested parameter tags ran; shared with ParameterTag through
     * getParameters.
     */
    private List<String> values = new ArrayList<String>();

    /**
     * Establece el codigo de la traducción
     * @param code
     */
    public final void setCode(final String code) {
        this.code = code;
    }

    public final List<String> getParameters() {
        return values;
    }

    protected final int doStartTagInternal() {
        // Clearing here keeps arguments from an earlier use of this handler out of the next
        // message.
        this.values.clear();
        // The body must run before doEndTag so nested parameter tags fill the list first.
        return EVAL_BODY_INCLUDE;
    }

    public final int doEndTag() throws JspException {
		try {
		    final String msg = resolveMessage();
		    writeMessage(msg);
			return EVAL_PAGE;
		} catch (final NoSuchMessageException ex) {
			throw new JspTagException(ex.getMessage());
		} catch (final IOException ex) {
			throw new JspException(ex.getMessage());
		}
	}

	protected final String resolveMessage() throws JspException, NoSuchMessageException {
	    final MessageSource messageSource = getMessageSource();
	    if (messageSource == null) {
	        throw new JspTagException("No corresponding MessageSource found");
	    }

	    // The code may hold an expression, evaluated against the current page context.
	    final String resolvedCode = ExpressionEvaluationUtils.evaluateString(
	            "code", this.code, this.pageContext);

	    // Two parameter tags with bodies "Ana" and "3" fill placeholders {0} and {1} in that
	    // order.
	    final Object[] argumentsArray = this.values.toArray();
	    return messageSource.getMessage(resolvedCode, argumentsArray,
	            getRequestContext().getLocale());
	}

	/**
	 * Returns the MessageSource of the current request context.
	 */
	protected final MessageSource getMessageSource() {
	    return getRequestContext().getMessageSource();
	}

	/**
	 * Write the given message to the page.
	 * @param msg the message to write
	 * @throws IOException if writing failed
	 */
	protected final void writeMessage(final String msg) throws IOException {
		// HtmlUtils escaping is applied only when HTML escaping is enabled for this tag.
		pageContext.getOut().write(String.valueOf(isHtmlEscape() ? HtmlUtils.htmlEscape(msg) : msg));
	}
}
