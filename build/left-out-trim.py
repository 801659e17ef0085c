#!/usr/bin/env python3
"""Adds to build/left-out.txt every first-commit file that a build log names in an error, then
every file that imports a class declared only in left-out files. Usage: left-out-trim.py BUILD_LOG.
build/shrink-left-out.sh calls it until the build compiles."""
import os, re, sys
log, listing = sys.argv[1], "build/left-out.txt"
SRC = "src/main/java"
bad = set()
for line in open(log, errors="replace"):
    m = re.search(r'generated-sources/main/([^\s:]+\.(?:kt|java))', line)
    if m and ('ERROR' in line or 'error:' in line):
        bad.add(m.group(1))
cur = [l.rstrip("\n") for l in open(listing)] if os.path.exists(listing) else []
left = set(l.split("#")[0].strip() for l in cur if l.split("#")[0].strip())
new = bad - left
# declared FQNs
decl = {}
imports = {}
for root, _, files in os.walk(SRC):
    for n in files:
        p = os.path.join(root, n); rel = os.path.relpath(p, SRC)
        t = open(p, errors="replace").read()
        pk = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
        pk = pk.group(1) if pk else ""
        names = set(re.findall(r'^(?:[a-z]+\s+)*(?:class|interface|object|typealias|enum class|annotation class)\s+(\w+)\b(?!\$)', t, re.M))
        if n.endswith(".java"): names.add(n[:-5])
        for nm in names: decl.setdefault(pk + "." + nm, set()).add(rel)
        imports[rel] = set(re.findall(r'^import\s+([\w.]+)', t, re.M))
out = left | new
changed = True
while changed:
    changed = False
    for rel, imps in imports.items():
        if rel in out: continue
        for i in imps:
            srcs = decl.get(i)
            if srcs and srcs <= out:
                out.add(rel); changed = True; break
added = sorted(out - left)
with open(listing, "a") as f:
    for a in added: f.write(a + "\n")
print("errors in", len(bad), "files; newly left out", len(added), "; total", len(out))
