#!/usr/bin/env python3
"""Mirrors the source tree into the build's source folder, less the files that left-out.txt names.

Usage: sync-sources.py SRC LIST DEST. LIST holds paths relative to SRC, one a line; '#' starts a comment.
"""
import os, shutil, sys

src, listing, dest = sys.argv[1:4]
left_out = set()
with open(listing) as f:
    for line in f:
        line = line.split("#", 1)[0].strip()
        if line:
            left_out.add(line)
wanted = set()
for root, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), src)
        if rel not in left_out:
            wanted.add(rel)
for root, _, files in os.walk(dest):
    for name in files:
        rel = os.path.relpath(os.path.join(root, name), dest)
        if rel not in wanted:
            os.remove(os.path.join(root, name))
for rel in wanted:
    a, b = os.path.join(src, rel), os.path.join(dest, rel)
    if os.path.exists(b) and os.path.getmtime(b) == os.path.getmtime(a) and os.path.getsize(a) == os.path.getsize(b):
        continue
    os.makedirs(os.path.dirname(b), exist_ok=True)
    shutil.copy2(a, b)
