/*
 * Response body with one email field; Lombok generates its builder, constructors and accessors.
 */
package com.fs.service.email.model.payload.response;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class UserDetailsResponse {

    private String email;
}
