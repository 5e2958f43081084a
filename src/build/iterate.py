#!/usr/bin/env python3
"""Compile the checkout in the current directory (mvn -q -o compile); every file that fails is put (back) on
build-excludes.txt with its first error as the reason; repeat until the build is green.
Usage:  python3 src/build/iterate.py [--bring REGEX ...] [--max N]
  --bring REGEX : first remove the lines of build-excludes.txt whose path matches REGEX (python re.search),
                  so those files are tried again.
The full log of the last compile is target/iterate-last.log."""
import re, subprocess, sys, os
args=sys.argv[1:]; bring=[]; maxiter=40
while args:
    a=args.pop(0)
    if a=='--bring': bring.append(args.pop(0))
    elif a=='--max': maxiter=int(args.pop(0))
root=subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip()
os.chdir(root)
EX='build-excludes.txt'
if bring:
    lines=open(EX).read().splitlines(True)
    keep=[l for l in lines if not any(re.search(b,l.split('\t')[0]) for b in bring)]
    open(EX,'w').writelines(keep)
    print('brought back', len(lines)-len(keep), 'files to try')
pat=re.compile(r'(?:file://)?'+re.escape(root)+r'/target/filtered-src/(\S+?\.(?:kt|java))(?::(\d+):(\d+)|:\[(\d+),(\d+)\])?:?\s*(?:error:)?\s*(.*)')
for it in range(maxiter):
    # stale classes of files now excluded would still satisfy references: compile from an empty target/classes
    # (the build re-extracts the AAR classes into it every time)
    subprocess.run(['rm','-rf','target/classes'])
    r=subprocess.run(['mvn','-q','-o','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    os.makedirs('target',exist_ok=True)
    open('target/iterate-last.log','w').write(out)
    if r.returncode==0:
        ls=sorted(set(l for l in open(EX).read().splitlines() if l.strip())); open(EX,'w').write('\n'.join(ls)+'\n')
        print('GREEN after',it,'rounds;', len(open(EX).read().splitlines()),'files still excluded'); sys.exit(0)
    errs={}
    for line in out.splitlines():
        line=re.sub(r'\x1b\[[0-9;]*m','',line)
        m=pat.search(line)
        if m and ('ERROR' in line or 'error:' in line):
            errs.setdefault(m.group(1), m.group(6).strip())
    if not errs:
        print('build failed outside the source files:'); print(out[-4000:]); sys.exit(1)
    cur={l.split('\t')[0] for l in open(EX).read().splitlines()}
    new=[f for f in errs if f not in cur]
    if not new:
        print('errors in files already excluded?'); print(out[-4000:]); sys.exit(1)
    with open(EX,'a') as fh:
        for f in sorted(new):
            fh.write(f'{f}\tnot yet built: {errs[f][:160]}\n')
    print('round',it,'excluded',len(new),':',' '.join(sorted(new))[:3000])
sys.exit(1)
