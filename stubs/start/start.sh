#!/usr/bin/env bash
# Starts the app under Robolectric against the stub server and writes target/screens/menu.png.
cd "$(dirname "$0")/../.." && exec mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
