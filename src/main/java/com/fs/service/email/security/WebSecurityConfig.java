/*
 * Builds the one filter chain. A header filter reads the client id, and a pre-authenticated
 * provider loads that id's details and authorities. The authorization rule then checks those
 * authorities on every request.
 */
package com.fs.service.email.security;

import com.fs.service.email.security.services.UserDetailsServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.core.userdetails.UserDetailsByNameServiceWrapper;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationProvider;
import org.springframework.security.web.authentication.preauth.RequestHeaderAuthenticationFilter;

/**
 * Every request names its client in the header clientId; UserDetailsServiceImpl loads it, and
 * every endpoint needs the authority ADMIN.
 */
@Configuration
public class WebSecurityConfig {

    @Autowired
    private UserDetailsServiceImpl userDetailsService;

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        PreAuthenticatedAuthenticationProvider authenticationProvider = new PreAuthenticatedAuthenticationProvider();
        // The wrapper adapts the name-based UserDetailsServiceImpl to the token-based lookup the
        // provider expects, passing the header value as the user name.
        authenticationProvider.setPreAuthenticatedUserDetailsService(new UserDetailsByNameServiceWrapper<>(userDetailsService));

        RequestHeaderAuthenticationFilter clientIdFilter = new RequestHeaderAuthenticationFilter();
        clientIdFilter.setPrincipalRequestHeader("clientId");
        // Without the header the filter skips authentication rather than throwing. The request
        // stays anonymous, and the ADMIN rule then rejects it with 403.
        clientIdFilter.setExceptionIfHeaderMissing(false);
        // The filter has its own manager holding only this provider, so the header value is
        // checked by no other mechanism.
        clientIdFilter.setAuthenticationManager(new ProviderManager(authenticationProvider));

        // CSRF is disabled, so POST requests without a CSRF token reach the authorization rule.
        return http.csrf(AbstractHttpConfigurer::disable)
                .addFilter(clientIdFilter)
                .authorizeHttpRequests(requests -> requests.anyRequest().hasAuthority("ADMIN"))
                .build();
    }
}
