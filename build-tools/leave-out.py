#!/usr/bin/env python3
"""Adds to left-out.txt every source file that a build log (mvn compile output) shows failing, under a
'# reason' line per area. Run the build, then this, until the build passes: the list names only files
that really fail to compile. Usage: leave-out.py build.log"""
import re, sys, collections

AREAS = [  # path prefix under src/main/java -> reason line
    ('no/norsatix/tienda/api/', 'shop API layer: names missing'),
    ('no/norsatix/tienda/di/', 'Koin modules: names missing'),
    ('no/norsatix/tienda/data/', 'data layer: names missing'),
    ('no/norsatix/tienda/core/', 'core, design system: names missing'),
    ('no/norsatix/tienda/analytics/', 'analytics: names missing'),
    ('no/norsatix/tienda/app/', 'program start: names missing'),
    ('no/norsatix/tienda/feature/', 'screens: names missing'),
    ('no/norsatix/tienda/', 'app: names missing'),
    ('com/belretec/knowledgebase/', 'knowledge base: names missing'),
    ('com/belretec/messenger/support/', 'support files (library names, re-created internals): names missing'),
    ('com/belretec/messenger/ofs/', 'support files (library names, re-created internals): names missing'),
    ('com/belretec/', 'messenger SDK: names missing'),
]
log = open(sys.argv[1], errors='replace').read()
bad = set()
for m in re.finditer(r'(?:^e: file://|^\[ERROR\] (?:file://)?)(/\S+?/target/src/(\S+?\.(?:kt|java)))[:\s]', log, re.M):
    bad.add(m.group(2))
lines = open('left-out.txt').read().splitlines()
have = set(l for l in lines if l and not l.startswith('#'))
groups = collections.OrderedDict()
for l in lines:
    if l.startswith('#'): cur = l; groups.setdefault(cur, [])
    elif l: groups[cur].append(l)
added = 0
for f in sorted(bad - have):
    reason = '# ' + next(r for p, r in AREAS + [('', 'names missing')] if f.startswith(p))
    groups.setdefault(reason, []).append(f); added += 1
with open('left-out.txt', 'w') as out:
    for r, fs in groups.items():
        out.write(r + '\n' + ''.join(f + '\n' for f in sorted(set(fs))))
print(f'{added} files added to left-out.txt ({len(bad)} failing in the log)')
