#!/usr/bin/env python3
"""Dev tool: tries to bring sources into the build.
Usage (from the project root): python3 tools/trybuild.py PREFIX...   (PREFIX relative to src/main/java; 'ALL' = every file)
Takes every not-built entry that starts with a PREFIX off tools/not-built.txt, then compiles and puts back the files
that fail, round by round, until the rest compiles. Prints what came in, and any file that was in the build before
and now fails (a regression you must mend)."""
import sys, subprocess, os
lst='tools/not-built.txt'
before=[l for l in open(lst).read().splitlines() if l and not l.startswith('#')]
head=[l for l in open(lst).read().splitlines() if l.startswith('#')]
pre=sys.argv[1:]
take=[l for l in before if 'ALL' in pre or any(l.startswith(p) for p in pre)]
rest=[l for l in before if l not in set(take)]
open(lst,'w').write('\n'.join(head+sorted(rest))+'\n')
subprocess.run([sys.executable,os.path.join(os.path.dirname(os.path.abspath(__file__)),'fixpoint.py')])
after=set(l for l in open(lst).read().splitlines() if l and not l.startswith('#'))
came=sorted(set(take)-after); regress=sorted(after-set(before))
print('came in (%d):'%len(came)); [print('  ',c) for c in came]
print('still out of those taken: %d'%len(set(take)&after))
if regress: print('REGRESSIONS (were built, now fail):'); [print('  ',r) for r in regress]
