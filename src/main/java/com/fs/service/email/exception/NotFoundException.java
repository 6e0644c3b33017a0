/*
 * BaseException with a fixed message; the caller picks the error code.
 */
package com.fs.service.email.exception;

public class NotFoundException extends BaseException {

    public NotFoundException(ErrorCode errorCode) {
        super("No email service found", errorCode);
    }
}
