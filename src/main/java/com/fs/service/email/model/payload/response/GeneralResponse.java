/*
 * Minimal response carrying only a success flag, with a Lombok builder and accessors.
 */
package com.fs.service.email.model.payload.response;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Setter
@Getter
public class GeneralResponse {
    boolean success;
}
