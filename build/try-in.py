#!/usr/bin/env python3
"""Shows what keeps a group of files out of the build.

Usage: build/try-in.py LIST  (LIST: paths under src/main/java, one a line). Takes every left-out file
back, compiles, leaves out again each failing file that is not in LIST, and repeats until only files
of LIST fail. Prints those; the compiler log is in target/try-in.log. build/left-out.txt is restored;
when everything compiles, the list that did it is in target/try-in-left-out.txt.
"""
import subprocess, re, sys, os, shlex
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
prot=set(l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#'))
lines=open('build/left-out.txt').read().split('\n')
head=[]; 
for i,l in enumerate(lines):
    head.append(l)
    if l.startswith('# Each group below'): break
body=set(l.strip() for l in lines[len(head):] if l.strip())
orig=set(body)
out=set()  # start with everything in
for rnd in range(12):
    open('build/left-out.txt','w').write('\n'.join(head+sorted(out))+'\n')
    r=subprocess.run('rm -rf target/classes; MAVEN_OPTS=' + shlex.quote(os.environ.get('MAVEN_OPTS','-Xmx6g')) + ' mvn -o -B -q compile',shell=True,capture_output=True,text=True)
    log=r.stdout+r.stderr
    open('target/try-in-round%d.log'%rnd,'w').write(log)
    if r.returncode==0: print('COMPILES'); break
    bad=set()
    for m in re.finditer(r'generated-sources/main/([^\s:]+\.(?:kt|java))',log):
        bad.add(m.group(1))
    pb=bad&prot; nb=bad-prot
    print('round',rnd,'protected failing',len(pb),'others',len(nb))
    if not nb:
        break
    out|=nb
open('target/try-in.log','w').write(log)
if r.returncode==0:  # the list with which everything compiles
    open('target/try-in-left-out.txt','w').write('\n'.join(head+sorted(out))+'\n')
open('build/left-out.txt','w').write('\n'.join(lines))
print('protected failing:', sorted(bad&prot) if r.returncode else [])
