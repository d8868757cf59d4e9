#!/usr/bin/env python3
# git merge driver for tools/not-built.txt: a line stays only if both sides keep it (the list only shrinks).
# git config merge.notbuilt.driver 'python3 tools/merge_notbuilt.py %O %A %B'   (.gitattributes names it)
import sys
o,a,b=sys.argv[1:4]
def body(p): return [l for l in open(p).read().splitlines() if l and not l.startswith('#')]
def head(p): return [l for l in open(p).read().splitlines() if l.startswith('#')]
ob=set(body(o)); ab=set(body(a)); bb=set(body(b))
hd=head(a) or head(b) or head(o)
# a line added on one side (not in base) stays if that side added it and the other did not drop it
res=sorted((ab&bb)|(ab-ob)|(bb-ob))
open(a,"w").write("\n".join(hd+res)+"\n")
