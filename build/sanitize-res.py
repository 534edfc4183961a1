#!/usr/bin/env python3
"""Make AAR res/ folders linkable by Debian's aapt v1 against framework-res.apk (API 29):
<id name=x/> -> <item type="id">, expand <macro>s, drop format= on android: attrs,
drop uses of android: attributes framework-res does not define (lStar, windowSplashScreen*, ...)."""
import os, re, subprocess, sys
root, framework, cache = sys.argv[1], sys.argv[2], sys.argv[3]
if not os.path.exists(cache):
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    open(cache, 'w').write('\n'.join(sorted(set(re.findall(r' android:attr/(\w+):', out)))))
known = set(open(cache).read().split())
stripped = set()   # (styleable, android attr) pairs removed; R.java gets S_android_X = S_X aliases
unknown = lambda n: n not in known
import shutil
for lib in os.listdir(root):
    for d in os.listdir(os.path.join(root, lib)):   # API 30+ folders reference framework resources API 29 lacks
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > 29: shutil.rmtree(os.path.join(root, lib, d))
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(os.path.join(root, lib)) for f in fs if f.endswith('.xml')]
    macros = {}
    for f in files:
        if '/values' in f:
            for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[n] = v.strip()
    for f in files:
        s = open(f, encoding='utf-8').read(); o = s
        s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if '/values' in f:
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', s)
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item type="dimen" format="float" name="\1">\2</item>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', s)
            def styleable(m):
                body = re.sub(r'\s*<attr name="android:(\w+)"([^>]*)/>',
                              lambda a: (stripped.add((m.group(1), a.group(1))) or '') if unknown(a.group(1)) else a.group(0), m.group(2))
                return f'<declare-styleable name="{m.group(1)}">{body}</declare-styleable>'
            s = re.sub(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', styleable, s, flags=re.S)
            s = re.sub(r'<attr name="android:(\w+)"([^>]*)/>', lambda m: '' if unknown(m.group(1)) else m.group(0), s)
            s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), s)
            s = re.sub(r'<item name="android:(\w+)"[^>]*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), s)
            s = re.sub(r'<item name="[^"]+"[^>]*>\?android:attr/(\w+)</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), s)
        else:
            s = s.replace('"@id/', '"@+id/')   # aapt2 allows forward @id refs, aapt v1 does not
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
open(os.path.join(os.path.dirname(cache), 'stripped-styleable-attrs.txt'), 'w').write(''.join(f'{a} {b}\n' for a, b in sorted(stripped)))
