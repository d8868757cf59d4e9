#!/usr/bin/env python3
"""Grows tools/not-built.txt by the files that fail to compile, round by round, until the rest compiles.
Usage (from the project root): python3 tools/fixpoint.py"""
import re, subprocess, sys, os, tempfile
root=os.getcwd()
lst='tools/not-built.txt'
pat=re.compile(r'(?:file://)?'+re.escape(root)+r'/target/built-sources/([^:\s\[]+\.(?:kt|java))')
for rnd in range(40):
    r=subprocess.run(['mvn','-o','-q','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(os.path.join(tempfile.gettempdir(),'fixpoint-%d.log'%os.getpid()),'w').write(out)
    bad=set(m.group(1) for line in out.splitlines() if 'ERROR' in line or ': error:' in line for m in [pat.search(line)] if m)
    if r.returncode==0:
        print('round',rnd,'compiles'); break
    if not bad:
        print('round',rnd,'fails with no file to drop; see /tmp/fixpoint-%d.log'%os.getpid()); print(out[-3000:]); sys.exit(1)
    lines=open(lst).read().splitlines()
    keep=set(lines)
    add=sorted(b for b in bad if b not in keep)
    print('round',rnd,'drops',len(add),flush=True)
    head=[l for l in lines if l.startswith('#')]; body=sorted(set(l for l in lines if l and not l.startswith('#'))|set(add))
    open(lst,'w').write('\n'.join(head+body)+'\n')
