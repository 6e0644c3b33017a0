/*
 * Spring Data JPA repository for EmailConfigModel rows with Long ids; it declares no extra
 * queries.
 */
package com.fs.service.email.repository;

import com.fs.service.email.repository.models.EmailConfigModel;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EmailConfigRepository extends JpaRepository<EmailConfigModel, Long> {
}
