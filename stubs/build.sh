#!/bin/sh
set -e
cd "$(dirname "$0")"
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o libOSXPasteboardWrapper.jnilib pasteboard.c
"$JAVA_HOME/bin/jar" cf OSXPasteBoardWrapper.jar libOSXPasteboardWrapper.jnilib
