/*
 * One error entry that pairs a BaseException error code with its message, built through Lombok's
 * builder.
 */
package com.fs.service.email.model.payload.response;

import com.fs.service.email.exception.BaseException;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Setter
@Getter
public class ErrorResponse {

    private BaseException.ErrorCode code;

    private String message;
}
