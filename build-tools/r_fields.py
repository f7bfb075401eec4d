#!/usr/bin/env python3
"""Gives each library's R class the fields its R.txt lists that aapt2 (linking against API 29) no longer
makes, e.g. styleable indexes for android:lStar: such an index points at the same-named attribute of the
library's own namespace (ColorStateListItem_android_lStar -> ColorStateListItem_lStar)."""
import glob, os, re, sys

aar_dir, r_dir = sys.argv[1], sys.argv[2]
for txt in glob.glob(aar_dir + '/*/R.txt'):
    manifest = os.path.join(os.path.dirname(txt), 'AndroidManifest.xml')
    m = re.search(r'package="([^"]+)"', open(manifest).read()) if os.path.exists(manifest) else None
    java = m and os.path.join(r_dir, m.group(1).replace('.', '/'), 'R.java')
    if not java or not os.path.exists(java): continue
    src = open(java).read()
    have = {}
    for b in re.finditer(r'\n  public static final class (\w+) \{(.*?)\n  \}(?=\n)', src, re.S):
        have[b.group(1)] = dict(re.findall(r'public static final int (\w+)=(\w+);', b.group(2)))
    extra = {}
    for line in open(txt):
        p = line.split(None, 3)
        if len(p) < 4 or p[0] != 'int' or p[1] not in have or p[2] in have[p[1]]: continue
        twin = have[p[1]].get(p[2].replace('_android_', '_')) if p[1] == 'styleable' else None
        extra.setdefault(p[1], []).append('\n    public static final int %s=%s;' % (p[2], twin or '0'))
    for kind, fields in extra.items():
        at = src.index('\n  public static final class %s {' % kind) + len('\n  public static final class %s {' % kind)
        src = src[:at] + ''.join(fields) + src[at:]
    if extra: open(java, 'w').write(src)
