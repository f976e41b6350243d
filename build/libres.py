"""Copies each AAR's res/ and rewrites what Debian's aapt 1 can't read; prints aapt's -S and
--extra-packages arguments for them. Arguments: the AAR folder, the unpacked AARs, the output folder."""
import os, re, shutil, sys

aars, unpacked, out = sys.argv[1:4]
args, packages = [], []
for aar in sorted(os.listdir(aars)):
    name = aar[:-4]
    src = os.path.join(unpacked, name)
    manifest = os.path.join(src, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    packages.append(package)
    res = os.path.join(src, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    dst = os.path.join(out, name)
    if not os.path.exists(os.path.join(dst, '.done')):
        shutil.rmtree(dst, ignore_errors=True)
        macros = {}
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith('.xml'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                        macros[m.group(1)] = m.group(2).strip()
        for folder in os.listdir(res):
            api = re.search(r'-v(\d+)', folder)
            if api and int(api.group(1)) >= 30:
                continue
            os.makedirs(os.path.join(dst, 'res', folder), exist_ok=True)
            for f in os.listdir(os.path.join(res, folder)):
                s, d = os.path.join(res, folder, f), os.path.join(dst, 'res', folder, f)
                if not f.endswith('.xml'):
                    shutil.copy(s, d)
                    continue
                x = open(s, encoding='utf-8').read()
                x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', x)
                x = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), x)
                x = x.replace('"@id/', '"@+id/')
                x = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', x)
                x = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', x)
                x = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                           lambda m: '<item name="%s" type="dimen" format="float">%s</item>' % (m.group(1), float(m.group(2)) / 100), x)
                x = re.sub(r'<attr name="android:lStar"\s*/>', '', x)
                open(d, 'w', encoding='utf-8').write(x)
        open(os.path.join(dst, '.done'), 'w').close()
    args += ['-S', os.path.join(dst, 'res')]
print(' '.join(args + ['--extra-packages', ':'.join(packages)]))
