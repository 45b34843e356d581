#!/usr/bin/env bash
# Starts the device stand-in (com.dy.device.Device) with the backend replacement: builds, then runs it
# on the test class path. Commands come on standard input, typed or from a file:
#   scripts/device.sh            (type commands)      scripts/device.sh < commands.txt
# Settings go before the class as -D options in JAVA_OPTS, e.g. JAVA_OPTS=-Ddevice.port=8080.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/device.classpath \
    -Dmdep.includeScope=test </dev/null
exec java -Xmx3g ${JAVA_OPTS:-} -cp "target/test-classes:target/classes:$(cat target/device.classpath)" \
    com.dy.device.Device
