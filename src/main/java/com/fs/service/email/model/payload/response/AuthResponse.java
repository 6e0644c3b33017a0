/*
 * Authentication result holding access and refresh tokens, the user id, user details and role
 * names, built through Lombok's builder.
 */
package com.fs.service.email.model.payload.response;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Setter
@Getter
public class AuthResponse {

    private String authToken;

    private String authRefreshToken;

    private Long userId;

    private UserDetailsResponse userDetails;

    private List<String> roles;

}
