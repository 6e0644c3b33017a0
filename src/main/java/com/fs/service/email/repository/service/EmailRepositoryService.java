/*
 * Reads every stored email config and sender service config through the two repositories, converts
 * each entity with the matching Mapper.map overload into its Info view, and returns the results as
 * lists in the order the repositories give them.
 */
package com.fs.service.email.repository.service;

import com.fs.service.email.repository.EmailConfigRepository;
import com.fs.service.email.repository.Mapper;
import com.fs.service.email.repository.SenderServiceConfigRepository;
import com.fs.service.email.repository.models.EmailConfigModel;
import com.fs.service.email.repository.models.SenderServiceConfigModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmailRepositoryService {

    @Autowired
    private EmailConfigRepository emailConfigRepository;

    @Autowired
    private Mapper mapper;

    @Autowired
    private SenderServiceConfigRepository senderServiceConfigRepository;

    /**
     * Loads all rows at once; an empty table gives an empty list, and Stream.toList returns an
     * unmodifiable list.
     */
    public List<EmailConfigModel.EmailConfigInfo> getEmailConfigInfo() {
        return emailConfigRepository.findAll()
                .stream()
                .map(emailConfigModel -> mapper.map(emailConfigModel))
                .toList();
    }

    /**
     * Follows the same path as getEmailConfigInfo, with the map overload chosen by the sender
     * config entity type.
     */
    public List<SenderServiceConfigModel.SenderServiceConfigInfo> getSenderServiceConfigInfo() {
        return senderServiceConfigRepository.findAll()
                .stream()
                .map(senderServiceConfigModel -> mapper.map(senderServiceConfigModel))
                .toList();
    }
}
