#!/usr/bin/env python3
"""Writes res/values/public.xml and res/values/ids.xml of an app module from its hand-written R classes.

public.xml pins every resource that exists in res/ (and every id that ids.xml declares) to the number the
R classes give it, so aapt makes the same table the code expects. ids.xml declares each R.id name that a
layout uses, since aapt (v1) cannot pin an id made only by "@+id/". Run after adding resources:
    python3 .ci/public_xml.py 002_com
    python3 .ci/public_xml.py 001_com
"""
import os, re, sys

mod = sys.argv[1]
src = os.path.join(mod, 'src/main/java')
res = os.path.join(mod, 'src/main/res')

# R classes: (type, name) -> id; holder classes may repeat names, the first R file given wins
TYPES = {'anim', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'id', 'integer', 'layout', 'raw', 'string',
         'style', 'xml'}
ids = {}
R_FILES = {
    '002_com': ['com/solnorix/merchant/R.java', 'com/solnorix/commons/ResourceIds.java',
                'com/solnorix/commons/resources/ResourceIds.java', 'com/beltetia/wllocation/ResourceIds.java',
                'com/solnorix/dialog/DialogResIds.java', 'com/solnorix/popup/PopupResources.java',
                'com/solnorix/umeng/UmengResources.java'],
    '001_com': ['com/dorreto/wallet/R.java', 'com/dorreto/paysdk/R.java', 'com/dorreto/ofa/R.java',
                'com/solnorix/commons/utils/R.java', 'com/solnorix/picture/R.java'],
}
for rfile in sys.argv[2:] or R_FILES[mod]:
    cls = None
    for line in open(os.path.join(src, rfile), encoding='utf-8'):
        m = re.search(r'static (?:final )?(?:static )?(?:final )?class (\w+)', line)
        if m:
            # R's nested classes, and the holder classes' names for them (IdRes, Layout, Drawable2, Animation2, ...)
            cls = re.sub(r'^umeng|res$|\d+$', '', m.group(1).lower()).replace('animation', 'anim')
        m = re.search(r'static final int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cls in TYPES:
            ids.setdefault((cls, m.group(1)), int(m.group(2), 0))

# resources that exist
have = set()
used_ids = set()
VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'array': 'array',
               'string-array': 'array', 'integer-array': 'array', 'integer': 'integer', 'bool': 'bool',
               'attr': 'attr', 'drawable': 'drawable'}
for d in sorted(os.listdir(res)):
    base = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        path = os.path.join(res, d, f)
        text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        used_ids.update(re.findall(r'@\+?id/(\w+)', text))
        if base == 'values':
            if f in ('public.xml', 'ids.xml'):
                continue
            for tag, name in re.findall(r'<([\w-]+)\s+name="([\w.]+)"', text):
                if tag == 'item':
                    continue
                if tag == 'declare-styleable':
                    continue
                t = VALUE_TYPES.get(tag)
                if t:
                    have.add((t, name.replace('.', '_')))
            for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="([\w.]+)"', text):
                have.add((t, name))
            for name in re.findall(r'<attr\s+name="(\w+)"\s+format', text):
                have.add(('attr', name))
        else:
            have.add((base, os.path.splitext(f.replace('.9.png', '.png'))[0]))

declared = sorted(n for n in used_ids if ('id', n) in ids)
with open(os.path.join(res, 'values/ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by .ci/public_xml.py: ids the layouts use, so that public.xml can pin them -->\n<resources>\n')
    for n in declared:
        out.write('  <item type="id" name="%s"/>\n' % n)
    out.write('</resources>\n')
have.update(('id', n) for n in declared)

# real resource names of styles keep their dots
style_names = {}
for d in os.listdir(res):
    if d.split('-')[0] == 'values':
        for f in os.listdir(os.path.join(res, d)):
            for name in re.findall(r'<style\s+name="([\w.]+)"', open(os.path.join(res, d, f), encoding='utf-8').read()):
                style_names[name.replace('.', '_')] = name

with open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by .ci/public_xml.py: pins each resource to the id its R class gives it -->\n<resources>\n')
    for (t, n), v in sorted(ids.items(), key=lambda kv: kv[1]):
        if (t, n) in have:
            real = style_names.get(n, n) if t == 'style' else n
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, real, v))
    out.write('</resources>\n')
missing = sorted(k for k in have if k not in ids and k[0] != 'id')
if missing:
    print('not in R (left unpinned):', ' '.join('%s/%s' % k for k in missing))
