#!/bin/bash -e
# Does what Gradle would, then runs `mvn test` with the arguments given.
npm install
mvn -q dependency:copy-dependencies
c=target/classes cap=node_modules/@capacitor/android/capacitor/src/main res= pk=com.getcapacitor.android
mkdir -p target/gen
for a in target/dependency/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d $c
  v=$d/res/values/values.xml; [ -f $v ] && sed -i 's/<id name=/<item type="id" name=/g;/android:lStar/d' $v
  [ -d $d/res ] && res="$res -S $d/res"
  pk=$pk:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S $cap/res $res -A src/main/assets -A $cap/assets -F target/app.apk -J target/gen --extra-packages $pk
javac -d $c -cp "target/dependency/*:$c" $(find target/gen $cap/java -name '*.java' ! -path '*/lanrelia/*')
mvn test "$@"
