#!/usr/bin/env python3
"""The Android side of the Maven build (generate-sources phase).

1. Lays out target/app-sources: src/main/java less the files named in build/excluded-sources.txt,
   and stubs/ (the stand-ins), as links, for the Kotlin and Java compilers.
2. Unpacks the AARs and puts each one's classes.jar (and libs/*.jar) onto the class path: target/classes, or
   target/test-classes for the test-only AARs.
3. Copies the libraries' res/ with the rewrites Debian's aapt (version 1) needs.
4. Writes a public.xml from AppResources for the resources present in src/main/res, so aapt gives
   them AppResources' numbers.
5. Runs aapt: R.java for the app, then one for every library package, the resource package, and
   com/android/tools/test_config.properties for Robolectric. aapt 1 knows no res/navigation folder:
   each graph goes in as an xml file, and a navigation resource of the graph's name points at it.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
PACKAGE = 'com.talrirel.battery.animation'
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
TEST_ONLY = re.compile(r'^(navigation-testing|lifecycle-runtime-testing|monitor|espresso-idling-resource)(-android)?-\d')
MAIN_JAVA = os.path.join(BASE, 'src/main/java')
RES = os.path.join(BASE, 'src/main/res')
ASSETS = os.path.join(BASE, 'src/main/assets')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES_JAVA = os.path.join(MAIN_JAVA, PACKAGE.replace('.', '/'), 'AppResources.java')


def layout_sources():
    out = os.path.join(TARGET, 'app-sources')
    shutil.rmtree(out, ignore_errors=True)
    excluded = set()
    with open(os.path.join(BASE, 'build/excluded-sources.txt')) as f:
        for line in f:
            path = line.split('#', 1)[0].strip()
            if path:
                excluded.add(path)
    for root in ('src/main/java', 'stubs'):
        top = os.path.join(BASE, root)
        for d, _, files in os.walk(top):
            for name in files:
                if not name.endswith(('.java', '.kt')):
                    continue
                src = os.path.join(d, name)
                rel = os.path.relpath(src, BASE)
                if rel in excluded or any(rel.startswith(p.rstrip('*')) for p in excluded if p.endswith('/**')):
                    continue
                dst = os.path.join(out, os.path.relpath(src, top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(src, dst)
    return out


def aar_dirs():
    """Unpacks each AAR that Maven copied to target/aar-files into target/aars/<name>."""
    files, top = os.path.join(TARGET, 'aar-files'), os.path.join(TARGET, 'aars')
    for name in os.listdir(files):
        out = os.path.join(top, name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(out, [n for n in z.namelist() if not n.startswith('jni/') and n != 'lint.jar'])
    return sorted(os.path.join(top, d) for d in os.listdir(top))


def extract_classes(aars):
    for aar in aars:
        dest = os.path.join(TARGET, 'test-classes' if TEST_ONLY.match(os.path.basename(aar)) else 'classes')
        stamp = os.path.join(aar, '.extracted')
        if os.path.exists(stamp):
            continue
        jars = [os.path.join(aar, 'classes.jar')]
        libs = os.path.join(aar, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(dest, [n for n in z.namelist() if not n.startswith('META-INF/')
                                        or n.startswith('META-INF/services/') or n.endswith('.kotlin_module')])
        open(stamp, 'w').close()


LOCALE = re.compile(r'^([a-z]{2,3}|b\+.*)$')


def keep_res_folder(name):
    quals = name.split('-')[1:]
    for q in quals:
        m = re.match(r'^v(\d+)$', q)
        if m and int(m.group(1)) >= 30:
            return False
    return not (quals and LOCALE.match(quals[0]) and quals[0] != 'car')


def expand_macros(text, macros):
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_library_res(aars):
    out_top = os.path.join(TARGET, 'lib-res')
    dirs, packages, macros = [], [], {}
    for aar in aars:
        values = os.path.join(aar, 'res/values/values.xml')
        if os.path.exists(values):
            with open(values, encoding='utf-8') as f:
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for aar in aars:
        if TEST_ONLY.match(os.path.basename(aar)):
            continue
        res = os.path.join(aar, 'res')
        rtxt = os.path.join(aar, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(aar, 'AndroidManifest.xml')) as f:
                packages.append((re.search(r'package="([^"]+)"', f.read()).group(1), rtxt))
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(out_top, os.path.basename(aar))
        dirs.append(out)
        if os.path.isdir(out):
            continue
        for folder in os.listdir(res):
            if not keep_res_folder(folder):
                continue
            for name in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, name)
                dst = os.path.join(out, folder, name)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if name.endswith('.xml'):
                    with open(src, encoding='utf-8') as f:
                        text = f.read()
                    text = expand_macros(text, macros)
                    if folder.startswith('values'):
                        text = rewrite_values(text)
                    elif folder.startswith('layout'):
                        text = text.replace('"@id/', '"@+id/')
                    with open(dst, 'w', encoding='utf-8') as f:
                        f.write(text)
                else:
                    shutil.copy(src, dst)
    return dirs, sorted(p for p in set(packages) if p[0] != PACKAGE)


TYPE_OF_FOLDER = {'anim': 'anim', 'color': 'color', 'drawable': 'drawable', 'font': 'font', 'layout': 'layout',
                  'mipmap': 'mipmap', 'navigation': 'navigation', 'raw': 'raw', 'xml': 'xml', 'menu': 'menu'}


def present_resources():
    """(type, name) of every resource that src/main/res defines, styles named as AppResources writes them."""
    present, ids_in_files = set(), set()
    for folder in os.listdir(RES):
        kind = folder.split('-')[0]
        for name in os.listdir(os.path.join(RES, folder)):
            path = os.path.join(RES, folder, name)
            if kind == 'values':
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                for tag, rname in re.findall(r'<(string|color|dimen|style|item type="id"|string-array|integer)'
                                             r'[^>]*?name="([^"]+)"', text):
                    rtype = 'id' if tag.startswith('item') else ('array' if tag == 'string-array' else tag)
                    present.add((rtype, rname.replace('.', '_')))
                for rname in re.findall(r'<item name="([^"]+)" type="id"', text):
                    present.add(('id', rname))
            elif kind in TYPE_OF_FOLDER:
                present.add((TYPE_OF_FOLDER[kind], name.split('.')[0]))
                if name.endswith('.xml'):
                    with open(path, encoding='utf-8') as f:
                        ids_in_files.update(re.findall(r'"@\+id/([\w]+)"', f.read()))
    for rname in ids_in_files:
        present.add(('id', rname))
    return present, ids_in_files


def write_public_xml():
    present, ids_in_files = present_resources()
    with open(APP_RES_JAVA, encoding='utf-8') as f:
        text = f.read()
    style_names = {}
    for folder in os.listdir(RES):
        if folder.startswith('values'):
            for name in os.listdir(os.path.join(RES, folder)):
                with open(os.path.join(RES, folder, name), encoding='utf-8') as f:
                    for s in re.findall(r'<style[^>]*?name="([^"]+)"', f.read()):
                        style_names[s.replace('.', '_')] = s
    lines = []
    rtype = None
    for line in text.split('\n'):
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            rtype = m.group(1)
            continue
        m = re.match(r'\s*public static int (\w+) = (\d+);', line)
        if m and rtype and (rtype, m.group(1)) in present:
            name = style_names.get(m.group(1), m.group(1)) if rtype == 'style' else m.group(1)
            lines.append(f'  <public type="{rtype}" name="{name}" id="0x{int(m.group(2)):08x}"/>')
            if rtype == 'id' and m.group(1) in ids_in_files:
                lines.append(f'  <item type="id" name="{name}"/>')
    out = os.path.join(TARGET, 'public-res/values')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    return os.path.dirname(out)


# aapt's default ignore pattern, plus the navigation folder that navigation_res() hands over.
AAPT_IGNORE = '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation'


def navigation_res():
    """res/navigation/N.xml as xml/N plus <item type="navigation" name="N">@xml/N</item>, so that
    R.navigation.N (pinned like the rest) resolves to the graph."""
    nav, out = os.path.join(RES, 'navigation'), os.path.join(TARGET, 'navigation-res')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(os.path.join(out, 'xml'))
    os.makedirs(os.path.join(out, 'values'))
    items = []
    for name in sorted(os.listdir(nav)) if os.path.isdir(nav) else []:
        shutil.copy(os.path.join(nav, name), os.path.join(out, 'xml', name))
        items.append(f'  <item type="navigation" name="{name.split(".")[0]}">@xml/{name.split(".")[0]}</item>')
    with open(os.path.join(out, 'values', 'navigation.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(items) + '\n</resources>\n')
    return out


def run_aapt(lib_dirs, packages, sources):
    gen = os.path.join(TARGET, 'r-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--ignore-assets', AAPT_IGNORE, '-J', gen,
           '-M', MANIFEST, '-S', RES, '-S', navigation_res(), '-S', write_public_xml()]
    for d in lib_dirs:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['-I', FRAMEWORK_RES, '-F', apk]
    subprocess.run(cmd, check=True)
    app_r = os.path.join(gen, PACKAGE.replace('.', '/'), 'R.java')
    with open(app_r, encoding='utf-8') as f:
        text = re.sub(r'/\*.*?\*/', '', f.read(), flags=re.S)
    write_source(sources, PACKAGE, text)
    write_library_r(sources, text, packages)
    config = os.path.join(TARGET, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\n'
                f'android_merged_assets={ASSETS}\nandroid_custom_package={PACKAGE}\n')


def write_source(sources, package, text):
    dst = os.path.join(sources, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    with open(dst, 'w', encoding='utf-8') as f:
        f.write(text)


def write_library_r(sources, app_r, packages):
    """An R class per library package, holding the names of its R.txt with the app's values (aapt's
    --extra-packages would copy the whole app R into each)."""
    values, rtype = {}, None
    # aapt writes each styleable int[] over several lines: join them so the array is copied whole.
    app_r = re.sub(r'=\s*\{[^}]*\}', lambda m: ' '.join(m.group(0).split()), app_r)
    for line in app_r.split('\n'):
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            rtype = m.group(1)
        m = re.match(r'\s*public static final (int(?:\[\])?) (\w+)\s*=\s*(.*);', line)
        if m:
            values[(rtype, m.group(2))] = (m.group(1), m.group(3))
    for package, rtxt in packages:
        groups = {}
        with open(rtxt) as f:
            for line in f:
                parts = line.split(None, 3)
                if len(parts) < 3:
                    continue
                kind, value = values.get((parts[1], parts[2]), (parts[0], None))
                if value is None:
                    value = '{}' if kind == 'int[]' else '0'
                groups.setdefault(parts[1], []).append(f'        public static final {kind} {parts[2]} = {value};')
        body = ''.join(f'    public static final class {t} {{\n' + '\n'.join(lines) + '\n    }\n'
                       for t, lines in groups.items())
        write_source(sources, package, f'package {package};\n\npublic final class R {{\n{body}}}\n')


def main():
    sources = layout_sources()
    aars = aar_dirs()
    extract_classes(aars)
    lib_dirs, packages = copy_library_res(aars)
    run_aapt(lib_dirs, packages, sources)


if __name__ == '__main__':
    main()
