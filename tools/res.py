#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), in place of Android's Gradle plugin:
unpacks the AARs that Maven copied to target/aar-files, merges their classes into target/aar-classes.jar,
rewrites a copy of their resources into a form that Debian's aapt (version 1) reads, pins the ids of the
checked-in R.java files with a generated public.xml, and packages the app's and the AARs' resources into
target/resources.ap_ (read by Robolectric), writing the libraries' R classes to target/generated-sources/r."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
AARS = os.path.join(T, 'aars')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R = ['src/main/java/com/example/dypreferred/R.java', 'src/main/java/com/example/baseui/R.java']
# resource packages of the app's kit classes, whose R classes aapt writes from the app's own resources
KIT_PACKAGES = []
KIT_PACKAGES_FILE = os.path.join(ROOT, 'tools', 'kit-packages.txt')
if os.path.exists(KIT_PACKAGES_FILE):
    KIT_PACKAGES = [l.strip() for l in open(KIT_PACKAGES_FILE) if l.strip()]


def unpack():
    shutil.rmtree(AARS, ignore_errors=True)
    names = []
    for aar in sorted(glob.glob(os.path.join(T, 'aar-files', '*.aar')) or glob.glob(os.path.join(ROOT, 'target', 'aar-files', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(AARS, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        names.append(name)
    jar = os.path.join(T, 'aar-classes.jar')
    seen = set()
    with zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) as out:
        for name in names:
            for cj in [os.path.join(AARS, name, 'classes.jar')] + sorted(glob.glob(os.path.join(AARS, name, 'libs', '*.jar'))):
                if not os.path.exists(cj):
                    continue
                with zipfile.ZipFile(cj) as z:
                    for e in z.infolist():
                        if e.is_dir() or e.filename in seen or (e.filename.startswith('META-INF/') and not e.filename.endswith('.kotlin_module')):
                            continue
                        seen.add(e.filename)
                        out.writestr(e.filename, z.read(e.filename))
    return names


MISSING_ATTRS = None


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def rewrite_res(name, src, dest):
    """Copies an AAR's res folder into a form aapt1 accepts (see BUILD-FACTS)."""
    shutil.copytree(src, dest)
    for d in list(os.listdir(dest)):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(dest, d))
    nav = os.path.join(dest, 'navigation')
    navitems = []
    if os.path.isdir(nav):
        os.makedirs(os.path.join(dest, 'xml'), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(dest, 'xml', 'navigation__' + f))
            navitems.append(f[:-4])
        shutil.rmtree(nav)
    macros = {}
    for path in glob.glob(os.path.join(dest, 'values*', '*.xml')):
        macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(path, encoding='utf-8').read()))
    for path in glob.glob(os.path.join(dest, '*', '*.xml')):
        folder = os.path.basename(os.path.dirname(path)).split('-')[0]
        text = open(path, encoding='utf-8').read()
        orig = text
        while '@macro/' in text:
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)].strip(), text)
        if folder == 'values':
            text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
            text = re.sub(r'<dimen\s+name="([^"]+)"\s*>(-?[\d.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', text)

            def attr_fix(m):
                return m.group(1) + ('android:' + m.group(2) if m.group(2) in MISSING_OK else 'android_' + m.group(2)) + m.group(3)
            text = re.sub(r'(<attr\s+name=")android:(\w+)(")', attr_fix, text)
            text = re.sub(r'(<item\s+name=")android:(\w+)(")', attr_fix, text)
        else:
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'android:(\w+)=', lambda m: m.group(0) if m.group(1) in MISSING_OK else 'app:android_' + m.group(1) + '=', text)
            if 'app:android_' in text and 'xmlns:app=' not in text:
                text = re.sub(r'(<\w[\w.]*)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
        if text != orig:
            open(path, 'w', encoding='utf-8').write(text)
    if navitems:
        os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
        with open(os.path.join(dest, 'values', 'navigation__items.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join('<item type="navigation" name="%s">@xml/navigation__%s</item>\n' % (n, n) for n in navitems) + '</resources>\n')
    # a missing android: attr named in a layout or style becomes an app attr of that name
    used = set()
    for path in glob.glob(os.path.join(dest, '*', '*.xml')):
        used.update(re.findall(r'android_(\w+)', open(path, encoding='utf-8').read()))
    if used:
        with open(os.path.join(dest, 'values', 'android_attrs__.xml') if os.path.isdir(os.path.join(dest, 'values')) else
                  os.path.join(os.makedirs(os.path.join(dest, 'values')) or os.path.join(dest, 'values'), 'android_attrs__.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join('<attr name="android_%s"/>\n' % a for a in sorted(used)) + '</resources>\n')


def app_resources(resdirs):
    """(type, name) of every resource in the app's res folders."""
    have = {}
    for res in resdirs:
        for path in glob.glob(os.path.join(res, '*', '*')):
            folder = os.path.basename(os.path.dirname(path)).split('-')[0]
            base = os.path.basename(path).split('.')[0]
            if folder == 'values':
                text = open(path, encoding='utf-8').read()
                for tag, n in re.findall(r'<(string|color|dimen|style|bool|integer|attr|drawable|string-array|integer-array|array|plurals)\s+name="([^"]+)"', text):
                    t = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                    have[(t, n.replace('.', '_'))] = n
                for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                    have[(t, n)] = n
                for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                    have[(t, n)] = n
            else:
                have[(folder, base)] = base
                if folder in ('layout', 'menu', 'xml', 'navigation'):
                    for n in re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()):
                        have[('id', n)] = n
    return have


def checked_in_ids():
    ids = {}
    for f in APP_R:
        cur = None
        for line in open(os.path.join(ROOT, f), encoding='utf-8'):
            m = re.search(r'class (\w+)', line)
            if m:
                cur = m.group(1)
                continue
            m = re.search(r'int (\w+)\s*=\s*(\d+)', line)
            if m and cur != 'styleable':
                ids[(cur, m.group(1))] = int(m.group(2))
    return ids


def write_public(gen, have):
    ids = checked_in_ids()
    os.makedirs(os.path.join(gen, 'values'), exist_ok=True)
    with open(os.path.join(gen, 'values', 'ids__.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % n for (t, n) in sorted(ids) if t == 'id') + '</resources>\n')
    with open(os.path.join(gen, 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n')
        for (t, n), v in sorted(ids.items(), key=lambda kv: kv[1]):
            if t == 'id' or (t, n) in have:
                f.write('<public type="%s" name="%s" id="0x%08x"/>\n' % (t, have.get((t, n), n), v))
        f.write('</resources>\n')


def main():
    global MISSING_OK
    names = unpack()
    MISSING_OK = framework_attrs()
    resroot = os.path.join(T, 'aar-res')
    shutil.rmtree(resroot, ignore_errors=True)
    packages, overlays = [], []
    for name in names:
        d = os.path.join(AARS, name)
        manifest = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(d, 'res')
        # the old support libraries are there for ARouter's classes; their resources repeat androidx's
        if name.startswith(('com.android.support.', 'android.arch.')):
            continue
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(resroot, name)
            rewrite_res(name, res, dest)
            overlays.append(dest)
            if pkg not in packages:
                packages.append(pkg)
    appres = [os.path.join(ROOT, 'src/main/res')]
    gen = os.path.join(T, 'res-gen')
    shutil.rmtree(gen, ignore_errors=True)
    write_public(gen, app_resources(appres))
    rdir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    subprocess.run([sys.executable, os.path.join(ROOT, 'tools', 'binding.py'), rdir, os.path.join(T, 'src')] + appres, check=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', os.path.join(T, 'resources.ap_'), '-J', rdir,
           '--custom-package', packages[0], '--extra-packages', ':'.join(packages[1:] + KIT_PACKAGES)]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    cmd += ['-S', gen]
    for r in appres + overlays:
        if os.path.isdir(r):
            cmd += ['-S', r]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(1)


MISSING_OK = set()
if __name__ == '__main__':
    main()
