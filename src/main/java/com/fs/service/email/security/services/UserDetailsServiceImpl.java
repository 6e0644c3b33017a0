/*
 * Supplies Spring Security with user details for a client id; the argument is never consulted, and
 * each call returns a new details object whose only authority is ADMIN.
 */
package com.fs.service.email.security.services;

import com.fs.service.email.model.payload.response.UserSecurityDetails;

import java.util.List;

import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class UserDetailsServiceImpl implements UserDetailsService {

    @Override
    public UserDetails loadUserByUsername(String clientId) throws UsernameNotFoundException {
        // Nothing is looked up, so UsernameNotFoundException is never thrown here, and the builder
        // sets no username or password.
        return UserSecurityDetails.builder()
                .authorities(List.of(new SimpleGrantedAuthority("ADMIN")))
                .build();
    }
}
