/*
 * Spring Data JPA repository for SenderServiceConfigModel rows with Long ids, with no extra
 * queries.
 */
package com.fs.service.email.repository;

import com.fs.service.email.repository.models.SenderServiceConfigModel;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SenderServiceConfigRepository extends JpaRepository<SenderServiceConfigModel, Long> {
}
