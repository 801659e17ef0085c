#!/usr/bin/env python3
"""Adds to build/left-out.txt every first-commit file that a build log names in an error. Usage: left-out-trim.py BUILD_LOG.
build/shrink-left-out.sh calls it until the build compiles."""
import re, sys, os
log, listing = sys.argv[1], "build/left-out.txt"
bad = set()
for line in open(log, errors="replace"):
    m = re.search(r'generated-sources/main/([^\s:]+\.(?:kt|java))', line)
    if m and ('ERROR' in line or 'error:' in line):
        bad.add(m.group(1))
cur = [l.rstrip("\n") for l in open(listing)] if os.path.exists(listing) else []
left = set(l.split("#")[0].strip() for l in cur if l.split("#")[0].strip())
new = bad - left
out = left | new
added = sorted(out - left)
with open(listing, "a") as f:
    for a in added: f.write(a + "\n")
print("errors in", len(bad), "files; newly left out", len(added), "; total", len(out))
