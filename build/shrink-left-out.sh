#!/usr/bin/env bash
# Shrinks build/left-out.txt: takes every file of its reason groups (below the line "# Each group
# below") back into the build, then leaves out again, round by round, each file that the compilers
# reject, until `mvn compile` passes. Files that came in leave their group; prints them and any file
# that was in before and falls out now (those go under their own heading: give each its reason).
set -uo pipefail
cd "$(dirname "$0")/.."
list=build/left-out.txt
rm -rf target  # classes of an earlier build would let files that need them seem to compile
cp $list target/left-out.before 2>/dev/null || { mkdir -p target; cp $list target/left-out.before; }
# keep the header and the groups above the reason groups, drop the rest
awk '{print} /^# Each group below/{exit}' target/left-out.before > $list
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
for f in sorted(before - after): print("  ", f)
fell = sorted(after - before)
for f in fell: print("FELL OUT (was in the build before):", f)
# the groups as they were, less the files that came in
lines = [l for l in open('target/left-out.before').read().split('\n')
         if not l.split('#')[0].strip() or l.split('#')[0].strip() in after]
while lines and not lines[-1]: lines.pop()
if fell:
    lines += ['', '# Fell out in the last recompute: give each its reason group'] + fell
open(sys.argv[1], 'w').write('\n'.join(lines) + '\n')
PY
