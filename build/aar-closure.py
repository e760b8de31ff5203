#!/usr/bin/env python3
"""Prints the closure of Android libraries (AARs and jars) reachable from the roots given,
keeping the highest version of each, as Maven <dependency> entries for pom.xml.

Usage: python3 build/aar-closure.py group:artifact:version ...
The POMs are fetched by name (mvn dependency:get) into ~/.m2.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.\-]', v)]

def pom(g, a, v):
    path = os.path.join(M2, *g.split('.'), a, v, '%s-%s.pom' % (a, v))
    if not os.path.exists(path):
        subprocess.run(['mvn', '-q', 'dependency:get', '-Dtransitive=false',
                        '-Dartifact=%s:%s:%s:pom' % (g, a, v)], capture_output=True)
    return ET.parse(path).getroot() if os.path.exists(path) else None

def deps(g, a, v):
    root = pom(g, a, v)
    if root is None:
        print('missing pom %s:%s:%s' % (g, a, v), file=sys.stderr)
        return 'jar', []
    packaging = (root.findtext(NS + 'packaging') or 'jar').strip()
    out = []
    for d in root.findall('%sdependencies/%sdependency' % (NS, NS)):
        scope = (d.findtext(NS + 'scope') or 'compile').strip()
        if scope not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '') == 'true':
            continue
        dv = (d.findtext(NS + 'version') or '').strip().strip('[]()').split(',')[0]
        if '$' in dv or not dv:
            continue
        out.append(((d.findtext(NS + 'groupId') or '').strip(), d.findtext(NS + 'artifactId').strip(), dv))
    return packaging, out

best, kind = {}, {}
queue = [tuple(r.split(':')) for r in sys.argv[1:]]
while queue:
    g, a, v = queue.pop()
    if (g, a) in best and vkey(best[(g, a)]) >= vkey(v):
        continue
    best[(g, a)] = v
    kind[(g, a)], ds = deps(g, a, v)
    queue.extend(ds)
for (g, a), v in sorted(best.items()):
    t = 'aar' if kind[(g, a)] == 'aar' else 'jar'
    print('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s</dependency>'
          % (g, a, v, '<type>aar</type>' if t == 'aar' else '',
             '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'))
