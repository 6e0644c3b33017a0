/*
 * Exposes two POST endpoints under /email. One hands the request body to EmailService to send a
 * message, and the other asks EmailService to rebuild its clients. Both answer with the same
 * success payload, but only when the service call returns. A thrown BaseException skips that
 * payload and is answered by ExceptionHandlerAdvice instead.
 */
package com.fs.service.email.controller;

import com.fs.service.email.model.payload.request.EmailRequest;
import com.fs.service.email.model.payload.response.GeneralResponse;
import com.fs.service.email.model.payload.response.ServiceResponse;
import com.fs.service.email.service.EmailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/email")
public class EmailController {

    @Autowired
    private EmailService emailService;

    @PostMapping("/send")
    public ServiceResponse sendEmail(@RequestBody EmailRequest emailRequest) {
        emailService.sendEmail(emailRequest);
        // Reached only when sendEmail returned without throwing.
        return success();
    }

    @PostMapping("/init-clients")
    public ServiceResponse initClients() {
        emailService.initClients();
        return success();
    }

    private ServiceResponse success() {
        return ServiceResponse.builder()
                .payload(GeneralResponse.builder().success(true).build())
                .build();
    }
}
