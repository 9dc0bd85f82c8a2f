#!/bin/sh
# Builds the game, starts the stand-in status and score server on this machine, and starts the
# game in the MicroEmulator window (240x320 touch screen). The arguments are the stand-in
# server's status settings: any of ads, freeapp, removeads. Example: ./run.sh ads freeapp removeads
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8765}
mvn -q -DskipTests compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt
java -cp target/classes server.StubServer "$PORT" "$@" &
SERVER=$!
trap 'kill $SERVER' EXIT
mkdir -p "$HOME/.microemulator/filesystem/c"
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -Dfileconn.dir.photos=file:///c/ \
    -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main \
    --device org/microemu/device/large/device.xml --impl org.microemu.cldc.file.FileSystem \
    --appclassloader system app.MyMidlet
