#!/bin/bash
# Compile EVERY .java file (excluded ones too) with javac and Lombok, past errors; log target/scan-javac.log.
# Needs a compiled target/classes and target/cp.txt (mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt).
cd "$(git rev-parse --show-toplevel)" || exit 1
find src/main/java stubs target/generated-sources -name '*.java' 2>/dev/null | grep -v '\.[0-9]*\.java$' > target/scanl-files.txt
rm -rf target/scanl-out; mkdir -p target/scanl-out
javac -XDshould-stop.ifError=FLOW -XDshould-stop.ifNoError=FLOW -nowarn -encoding UTF-8 -processorpath $HOME/.m2/repository/org/projectlombok/lombok/1.18.34/lombok-1.18.34.jar -d target/scanl-out -cp target/classes:$(cat target/cp.txt) -Xmaxerrs 200000 @target/scanl-files.txt > target/scan-javac.log 2>&1
echo "errors: $(grep -c 'error:' target/scan-javac.log)"
