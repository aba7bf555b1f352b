#!/usr/bin/env bash
# Builds, starts the store's stand-in, runs Screen1 against it and stops the stand-in.
set -eu
cd "$(dirname "$0")/.."
mvn -B -q process-test-classes dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp=target/classes:target/test-classes:target/monitor/classes.jar:$(cat target/classpath.txt)
java -cp "$cp" store.StoreServer 8765 &
trap "kill $!" EXIT
java -cp "$cp" -Drobolectric.usePreinstrumentedJars=false -Dverification.url=http://127.0.0.1:8765 Launcher
