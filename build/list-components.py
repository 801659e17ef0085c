#!/usr/bin/env python3
"""Lists the app's compiled, non-abstract activities, services and receivers (target/classes) by walking
each class file's superclass chain. Usage: build/list-components.py [target/classes]"""
import os, struct, sys
root = sys.argv[1] if len(sys.argv) > 1 else 'target/classes'
def parse(path):
    d = open(path, 'rb').read()
    n = struct.unpack('>H', d[8:10])[0]; i = 10; pool = [None] * n; k = 1
    while k < n:
        t = d[i]
        if t == 1:
            ln = struct.unpack('>H', d[i+1:i+3])[0]; pool[k] = d[i+3:i+3+ln].decode('utf8', 'replace'); i += 3 + ln
        elif t in (7, 8, 16, 19, 20): pool[k] = ('ref', struct.unpack('>H', d[i+1:i+3])[0]); i += 3
        elif t == 15: i += 4
        elif t in (3, 4, 9, 10, 11, 12, 17, 18): i += 5
        elif t in (5, 6): i += 9; k += 1
        else: raise ValueError(t)
        k += 1
    acc, this, sup = struct.unpack('>HHH', d[i:i+6])
    name = lambda x: pool[pool[x][1]] if x else None
    return acc, name(this), name(sup)
classes = {}
for dp, _, fs in os.walk(root):
    for f in fs:
        if f.endswith('.class'):
            try:
                acc, this, sup = parse(os.path.join(dp, f)); classes[this] = (acc, sup)
            except Exception: pass
KINDS = {'android/app/Activity': 'activity', 'android/app/Service': 'service',
         'android/content/BroadcastReceiver': 'receiver'}
BASES = {'androidx/appcompat/app/AppCompatActivity': 'activity', 'androidx/fragment/app/FragmentActivity': 'activity',
         'androidx/activity/ComponentActivity': 'activity', 'androidx/core/app/ComponentActivity': 'activity',
         'com/google/firebase/messaging/FirebaseMessagingService': 'service'}
def kind(c):
    seen = 0
    while c and seen < 30:
        if c in KINDS: return KINDS[c]
        if c in BASES: return BASES[c]
        c = classes.get(c, (0, None))[1]; seen += 1
for c, (acc, sup) in sorted(classes.items()):
    if acc & 0x0400 or '$' in c or c.startswith(('androidx/', 'com/google/', 'android/')): continue
    k = kind(sup)
    if k: print(k, c.replace('/', '.'))
