#!/usr/bin/env bash
set -e
command -v aapt2 || { apt-get update; apt-get install -y aapt; }
mkdir -p target/classes/com/android/tools
cd target
tar xzf $(npm pack @capacitor/android@6.2.2)
C=package/capacitor/src/main M=../src/main
printf '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>%s</dependencies></project>' \
  "$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
  androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.12.1 aar \
  org.apache.cordova framework 10.1.1 aar org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar)" >pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=d
for a in d/*.aar; do
  a=${a%.aar}; unzip -qod $a $a.aar
  [ -d $a/res ] && aapt2 compile --dir $a/res -o $a.zip && P=$P:$(grep -oP 'package="\K[^"]*' $a/AndroidManifest.xml)
done
aapt2 compile --dir $C/res -o c.zip
aapt2 compile --dir $M/res -o app.zip
awk -F'[ =;]+' '/class/{t=$6}/int /{if(t=="style")gsub("_",".",$5);print"com.rallanix.apps:"t"/"$5" = "$6}' $M/java/com/rallanix/apps/R.java >ids
aapt2 link -o app.apk -I d/android-all-* --manifest $M/AndroidManifest.xml -A $M/assets -A $C/assets *.zip d/*.zip \
  --stable-ids ids --java gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
echo android_resource_apk=$PWD/app.apk >classes/com/android/tools/test_config.properties
CP=$(ls d/*.jar d/*/classes.jar | tr '\n' :)classes
javac -d classes -cp $CP $(find $C/java gen ../src -name '*.java')
java -cp $CP org.junit.runner.JUnitCore com.rallanix.apps.MainActivityTest
