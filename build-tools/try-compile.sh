#!/usr/bin/env bash
# Quick check while mending: compiles the given source files (Kotlin and Java, paths under src/main/java
# or stubs/) against the last full build (target/classes) and the libraries, into target/try. Needs one
# full `mvn compile` first. Usage: build-tools/try-compile.sh FILE... (or a folder)
set -euo pipefail
cd "$(dirname "$0")/.."
M=$HOME/.m2/repository; K=2.2.21; J=org/jetbrains/kotlin
[ -f target/cp.txt ] || mvn -o -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
files=$(for a in "$@"; do if [ -d "$a" ]; then find "$a" -name '*.kt' -o -name '*.java'; else echo "$a"; fi; done)
kc=$M/$J/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar:$M/$J/kotlin-stdlib/$K/kotlin-stdlib-$K.jar:$M/$J/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar:$M/$J/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/$J/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar:$(ls $M/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | tail -1):$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar
cp=target/classes:$(cat target/cp.txt)
rm -rf target/try; mkdir -p target/try
java -Xmx3g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
  -Xplugin=$M/$J/kotlin-compose-compiler-plugin-embeddable/$K/kotlin-compose-compiler-plugin-embeddable-$K.jar \
  -Xplugin=$M/$J/kotlin-parcelize-compiler/$K/kotlin-parcelize-compiler-$K.jar \
  -Xplugin=$M/$J/kotlin-serialization-compiler-plugin-embeddable/$K/kotlin-serialization-compiler-plugin-embeddable-$K.jar \
  -cp "$cp" -d target/try $files
java_files=$(printf '%s\n' $files | grep '\.java$' || true)
[ -z "$java_files" ] || javac -nowarn -Xmaxerrs 100000 --release 17 -cp "target/try:$cp" -d target/try $java_files
echo "try-compile OK"
