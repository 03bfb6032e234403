#!/usr/bin/env python3
"""Keeps the leave-out lists of 002_com/pom.xml and 001_com/pom.xml: compiles each module with javac as Maven
does (no source path), leaves out every file with an error, and repeats until the rest compiles.
Files named in KEEP must stay in; the script says if one cannot. Usage: python3 .ci/excludes.py [--dry]"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
KEEP = ['com/solnorix/android/activity/MerchantSplashActivity.java']
# second copies of a class that stands more than once: left out whatever they compile to (README says why)
SECOND_COPIES = {'001_com': ['com/dorreto/paysdk/plugins/VFPayPlugin.java']}

def classpath(module):
    f = tempfile.mktemp()
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-pl', module, '-Dmdep.outputFile=' + f,
                    '-Dmdep.includeScope=compile'], check=True)
    return open(f).read().strip()

def fixpoint(module, cp):
    src = module + '/src/main/java'
    files = sorted(f[len(src) + 1:] for f in glob.glob(src + '/**/*.java', recursive=True))
    out = tempfile.mkdtemp()
    excluded = set(SECOND_COPIES.get(module, []))
    while True:
        todo = [src + '/' + f for f in files if f not in excluded]
        lst = os.path.join(out, 'files')
        open(lst, 'w').write('\n'.join(todo))
        r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-Xmaxerrs', '100000',
                            '-d', out + '/classes', '-cp', cp, '-sourcepath', out + '/none', '@' + lst],
                           capture_output=True, text=True)
        bad = set()
        for line in r.stdout.splitlines() + r.stderr.splitlines():
            m = re.match(re.escape(src) + r'/(.+\.java):\d+: error:', line)
            if m:
                bad.add(m.group(1))
        if not bad:
            if r.returncode != 0:
                sys.exit(r.stderr)
            return files, excluded, out + '/classes'
        excluded |= bad

def write(module, excluded):
    p = module + '/pom.xml'
    s = open(p).read()
    body = ''.join('            <exclude>%s</exclude>\n' % f for f in sorted(excluded))
    s = re.sub(r'(<excludes>\n)(.*?)(          </excludes>)', lambda m: m.group(1) + body + m.group(3), s, flags=re.S)
    open(p, 'w').write(s)

subprocess.run(['mvn', '-B', '-q', 'install', '-N'], check=True)
subprocess.run(['mvn', '-B', '-q', 'install', '-pl', 'stubs', '-DskipTests'], check=True)
cp = {}
prev = ''
for module in ['002_com', '001_com']:
    if module == '002_com':
        base = classpath(module)  # 001_com's is the same plus 002_com's classes
    extra = 'stubs/target/classes'
    if module == '001_com':
        extra += ':' + merchant_classes
    files, excluded, classes = fixpoint(module, base + ':' + extra)
    if module == '002_com':
        merchant_classes = classes
    for k in KEEP:
        if k in excluded and os.path.exists(module + '/src/main/java/' + k):
            print('cannot keep', k)
    print('%s: %d of %d files in the build, %d left out' % (module, len(files) - len(excluded), len(files), len(excluded)))
    if '--dry' not in sys.argv:
        write(module, excluded)
