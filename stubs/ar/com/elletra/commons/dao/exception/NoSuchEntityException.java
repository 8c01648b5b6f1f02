// Stand-in for the elletra commons exception, which no registry serves.
package ar.com.elletra.commons.dao.exception;

public class NoSuchEntityException extends RuntimeException {
}
