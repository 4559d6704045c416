#!/usr/bin/env bash
# Builds the program, starts the stand-ins of the centrale and of the cameras of installation.txt
# on this machine's loopback address, then opens the applet in the stand-in browser. Closing the
# window stops the stand-ins.
set -e
cd "$(dirname "$0")/.."
HOTE=127.0.0.1
PORT_CENTRALE=14000

mvn -B -q test-compile
CP=target/classes:target/test-classes
pids=()
trap 'kill "${pids[@]}" 2>/dev/null' EXIT

java -cp "$CP" Centrale stubs/installation.txt "$PORT_CENTRALE" & pids+=($!)
# webcam <n> <canal> <compression> <adresse> <port LAN> <port extérieur> <sortie> [<identifiant> <mot de passe>]
while read -r _ _ _ _ _ lan ext _ identifiant mot_de_passe; do
	java -cp "$CP" Camera "$lan,$ext" $identifiant $mot_de_passe & pids+=($!)
done < <(grep '^webcam ' stubs/installation.txt)
sleep 2

java -cp "$CP" Navigateur "http://$HOTE/" "port=$PORT_CENTRALE"
