#!/usr/bin/env bash
# Installs the classes.jar of each AAR the build needs as a plain jar (G:A-classes:V), since Maven puts no AAR on a class path.
set -euo pipefail
repo=${MAVEN_REPO:-$HOME/.m2/repository}
while read -r g a v; do
  [ -z "$g" ] && continue
  dir="$repo/${g//.//}/$a-classes/$v"
  [ -f "$dir/$a-classes-$v.jar" ] && continue
  mvn -q dependency:get -Dtransitive=false -Dartifact="$g:$a:$v:aar"
  tmp=$(mktemp -d)
  unzip -q -o "$repo/${g//.//}/$a/$v/$a-$v.aar" classes.jar -d "$tmp"
  mvn -q install:install-file -Dfile="$tmp/classes.jar" -DgroupId="$g" -DartifactId="$a-classes" -Dversion="$v" -Dpackaging=jar
  rm -rf "$tmp"
done <<'LIST'
androidx.core core 1.13.1
androidx.test monitor 1.8.0
androidx.activity activity 1.9.3
com.google.android.gms play-services-tasks 18.2.0
com.google.android.gms play-services-basement 18.4.0
LIST
