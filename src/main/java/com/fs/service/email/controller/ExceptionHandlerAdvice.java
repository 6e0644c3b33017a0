/*
 * Turns any BaseException that escapes a controller into an HTTP 500 response. Its body carries a
 * one-element error list holding the exception's error code and message.
 */
package com.fs.service.email.controller;

import com.fs.service.email.exception.BaseException;
import com.fs.service.email.model.payload.response.ErrorResponse;
import com.fs.service.email.model.payload.response.ServiceResponse;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class ExceptionHandlerAdvice {

    @ExceptionHandler(BaseException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ServiceResponse handleBaseException(BaseException exception) {
        // The payload is left unset, so a failure body carries only the error list, never a
        // success flag.
        return ServiceResponse.builder()
                .error(List.of(ErrorResponse.builder()
                        .code(exception.getErrorCode())
                        .message(exception.getMessage())
                        .build()))
                .build();
    }
}
