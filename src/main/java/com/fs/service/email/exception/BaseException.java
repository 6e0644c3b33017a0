/*
 * Unchecked exception that carries an ErrorCode beside its message; ExceptionHandlerAdvice copies
 * both into the response.
 */
package com.fs.service.email.exception;

import lombok.Getter;

@Getter
public class BaseException extends RuntimeException {

    private final ErrorCode errorCode;

    public BaseException(String message, ErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public enum ErrorCode {
        NO_SERVICE_FOUND,
        UNABLE_TO_SEND
    }
}
