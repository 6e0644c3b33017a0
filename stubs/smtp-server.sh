#!/usr/bin/env bash
# Stand-in for the SMTP server the senders talk to: GreenMail standalone, fetched from Maven, with
# SMTPS on 127.0.0.1:3465 and IMAPS on 127.0.0.1:3993, authentication off, and a self-signed
# certificate for localhost (stubs/localhost.p12, password changeit, made here and kept out of git).
# Start the service with -Djavax.net.ssl.trustStore=stubs/localhost.p12 -Djavax.net.ssl.trustStorePassword=changeit
set -euo pipefail
cd "$(dirname "$0")"
version=2.1.13
jar=~/.m2/repository/com/icegreen/greenmail-standalone/$version/greenmail-standalone-$version.jar
[ -f "$jar" ] || mvn -B -q dependency:get -Dartifact=com.icegreen:greenmail-standalone:$version
[ -f localhost.p12 ] || keytool -genkeypair -keystore localhost.p12 -storetype PKCS12 -storepass changeit \
    -keypass changeit -alias localhost -dname CN=localhost -ext SAN=dns:localhost -keyalg RSA -validity 3650
exec java -Dgreenmail.smtps.hostname=127.0.0.1 -Dgreenmail.smtps.port=3465 \
    -Dgreenmail.imaps.hostname=127.0.0.1 -Dgreenmail.imaps.port=3993 \
    -Dgreenmail.auth.disabled -Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port=8025 \
    -Dgreenmail.tls.keystore.file=localhost.p12 -jar "$jar"
