#!/usr/bin/env bash
# For developers: compiles every source in a private folder (no clash with
# target/ or with another developer's check), and prints the errors of the files whose path contains
# one of the given words (all errors when none is given). Needs one `mvn -q test-compile` done first.
#   build/check.sh livecenter askquestions
set -uo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
T="$B/target"
[ -d "$T/aar-files" ] || { echo "run mvn -q test-compile once first" >&2; exit 2; }
[ -f "$T/classpath.txt" ] && [ "$T/classpath.txt" -nt "$B/pom.xml" ] || (cd "$B" && mvn -q -B dependency:build-classpath -Dmdep.outputFile="$T/classpath.txt" >/dev/null)
D=$(mktemp -d /tmp/check.XXXXXX); trap 'rm -rf "$D"' EXIT
ln -s "$T/aar-files" "$D/aar-files"; ln -s "$T/aars" "$D/aars"
bash "$B/build/resources.sh" "$D" > "$D/aapt.log" 2>&1 || { grep -v "libpng warning" "$D/aapt.log"; echo "aapt failed"; exit 1; }
find "$B/src/main/java" "$B/stubs" "$D/generated-sources/r" -name '*.java' -not -path "$B/stubs/server/*" > "$D/sources"
javac -d "$D/out" -cp "$(cat "$T/classpath.txt"):$D/classes" -sourcepath "$D/none" -proc:none -encoding UTF-8 \
  -Xmaxerrs 100000 -nowarn -XDshould-stop.ifError=FLOW -source 8 -target 8 @"$D/sources" > "$D/javac.log" 2>&1
python3 - "$D/javac.log" "$@" <<'PY'
import re, sys
log, words = sys.argv[1], sys.argv[2:]
blocks, cur = [], None
for line in open(log, encoding='utf-8', errors='replace'):
    if re.match(r'^/.*\.java:\d+: (error|warning)', line):
        cur = [line]; blocks.append(cur)
    elif cur is not None and not re.match(r'^\d+ (errors?|warnings?)$', line.strip()):
        cur.append(line)
errs = [b for b in blocks if ': error' in b[0] and (not words or any(w in b[0].split(':')[0] for w in words))]
total = sum(1 for b in blocks if ': error' in b[0])
sys.stdout.write(''.join(''.join(b) for b in errs))
print(f"check: {len(errs)} errors in the files asked for; {total} in all")
PY
