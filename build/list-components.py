#!/usr/bin/env python3
"""Lists the app's compiled, non-abstract activities, services and receivers (target/classes) by walking
each class file's superclass chain. Usage: build/list-components.py [target/classes] [--manifest]
With --manifest, writes those not declared elsewhere in src/main/AndroidManifest.xml between its
"components" marker comments."""
import os, struct, sys
args = [a for a in sys.argv[1:] if a != '--manifest']
root = args[0] if args else 'target/classes'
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
found = []
for c, (acc, sup) in sorted(classes.items()):
    if acc & 0x0400 or '$' in c or c.startswith(('androidx/', 'com/google/', 'android/', 'com/tencent/')): continue
    k = kind(sup)
    if k: found.append((k, c.replace('/', '.')))
if '--manifest' not in sys.argv:
    for k, c in found: print(k, c)
else:
    import re
    m = 'src/main/AndroidManifest.xml'
    text = open(m).read()
    start, end = '<!-- components: written by build/list-components.py with its manifest option -->', '<!-- end of components -->'
    head, rest = text.split(start); _, tail = rest.split(end)
    declared = set(re.findall(r'android:name="([^"]+)"', head + tail))
    lines = ['\n        <%s android:name="%s" android:exported="false" />' % (k, c) for k, c in found if c not in declared]
    open(m, 'w').write(head + start + ''.join(lines) + '\n        ' + end + tail)
