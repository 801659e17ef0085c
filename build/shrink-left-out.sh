#!/usr/bin/env bash
# Shrinks build/left-out.txt: takes every file of its "do not compile yet" section back into the
# build, then leaves out again, round by round, each file that the compilers reject, until
# `mvn compile` passes. Prints the files that came in and any that were in before and fall out now.
set -uo pipefail
cd "$(dirname "$0")/.."
list=build/left-out.txt
rm -rf target  # classes of an earlier build would let files that need them seem to compile
cp $list target/left-out.before 2>/dev/null || { mkdir -p target; cp $list target/left-out.before; }
# keep the header and the generated-R section, drop the rest
awk 'seen && !/^#/{exit} /^# Do not compile yet/{seen=1} {print}' target/left-out.before > $list
for round in $(seq 1 20); do
  rm -rf target/classes  # each round compiles from nothing (android-main.sh unpacks the AARs again)
  if mvn -o -B -q compile > target/shrink.log 2>&1; then
    echo "compiles after round $round"; break
  fi
  if ! grep -qE 'generated-sources/main/.*(ERROR|error:)|ERROR.*generated-sources/main/' target/shrink.log; then
    echo "the build fails for another reason (see target/shrink.log); list restored"
    cp target/left-out.before $list; exit 1
  fi
  python3 build/left-out-trim.py target/shrink.log
done
python3 - "$list" <<'PY'
import sys
def entries(p):
    return set(l.split('#')[0].strip() for l in open(p) if l.split('#')[0].strip())
before, after = entries('target/left-out.before'), entries(sys.argv[1])
print("came in:", len(before - after))
for f in sorted(after - before): print("FELL OUT (was in the build before):", f)
# keep the list sorted within its last section
lines = open(sys.argv[1]).read().split('\n')
i = max(k for k, l in enumerate(lines) if l.startswith('#')) + 1
head, body = lines[:i], sorted(set(l for l in lines[i:] if l.strip()))
open(sys.argv[1], 'w').write('\n'.join(head + body) + '\n')
PY
