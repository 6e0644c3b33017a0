/*
 * Adapts user details for Spring Security by adding a password and an authority list to the
 * inherited user fields. The username reported to Spring Security is the email, and all four
 * account-status checks return true, so no account is ever treated as expired, locked,
 * credential-expired or disabled.
 */
package com.fs.service.email.model.payload.response;

import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@SuperBuilder
@NoArgsConstructor
@Getter
@Setter
@AllArgsConstructor
public class UserSecurityDetails extends UserDetailsResponse implements UserDetails {

    String password;

    /**
     * Returned as is by getAuthorities, so it is null unless set through the builder, constructor
     * or setter.
     */
    List<GrantedAuthority> authorities;

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return this.authorities;
    }

    @Override
    public String getPassword() {
        return this.password;
    }

    @Override
    public String getUsername() {
        // The email inherited from the parent class serves as the login name.
        return this.getEmail();
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
