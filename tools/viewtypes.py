#!/usr/bin/env python3
"""Types the plain <View android:id="@+id/x"/> elements of src/main/res/layout from the code that uses each layout.
For each such element it looks, in the sources that inflate the layout (R.layout.name, the binding class that
inflates it and the sources using that binding, layouts that include it), at how R.id.x / binding.x is looked up
and which type is expected: findViewById<T>, `val y: T by lazy {..}` / `val y: T = ..`, `as T`, Java `(T)` /
`T y = ..`, `y = ..` into a declared `y: T`, a binding's `(T) bindings[n]` for R.id.x, `is T`. Ids not found there are
looked up in all sources (noted when other layouts have the id too). The element is renamed to the most derived type
(fully qualified, short for android.widget/view/webkit); abstract types become the concrete class in CONCRETE; View
stays View; a class of ours that is not in the build (tools/not-built.txt) is reported, not used.
-c (after mvn compile) instead reports typed elements the code takes as a type they are not (superclasses via javap)
and element classes that are not on the class path.
Usage: tools/viewtypes.py [-n | -c] [layout.xml to skip ...]   (-n: only report)"""
import glob, os, re, subprocess, sys

B = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC, LAY = B + '/src/main/java/', B + '/src/main/res/layout/'
CONCRETE = {'ViewGroup': 'FrameLayout', 'android.view.ViewGroup': 'FrameLayout', 'CompoundButton': 'CheckBox',
            'android.widget.CompoundButton': 'CheckBox', 'Checkable': 'CheckBox', 'AbsListView': 'ListView',
            'AdapterView': 'ListView', 'AbsSeekBar': 'SeekBar'}
SHORT = re.compile(r'android\.(widget|view|webkit)\.[A-Z]\w*$')
dry = '-n' in sys.argv
skip = {os.path.basename(a) for a in sys.argv[1:] if a not in ('-n', '-c')}
notbuilt = {l.strip() for l in open(B + '/tools/not-built.txt') if l.strip() and not l.startswith('#')}
srcs = {p: open(p, encoding='utf-8').read() for p in glob.glob(SRC + '**/*', recursive=True) if p.endswith(('.kt', '.java'))}
lays = {os.path.basename(p)[:-4]: open(p, encoding='utf-8').read() for p in glob.glob(LAY + '*.xml')}
PINNED = {n: str(int(v, 16)) for f in glob.glob(B + '/src/main/res/values/public*.xml')   # ids bindings put as numbers
          for n, v in re.findall(r'type="id" name="(\w+)" id="(0x[0-9a-f]+)"', open(f).read())}
PLAIN = re.compile(r'<View(\s[^>]*?android:id="@\+id/(\w+)")')
ID = lambda i: r'(?:[\w.]*\b(?:R\.id|IdRes)\.%s\b)' % i
FIND = lambda i, g='(': r'(?:find|require)\w*ViewById\s*(?:<\s*%s[\w.]+)\s*\??\s*>)?\s*\(\s*%s\s*\)' % (g, ID(i))
T = r'((?:[a-z]\w*\.)*[A-Z]\w*(?:\.[A-Z]\w*)*)'  # a type name, simple or qualified


def camel(i):
    return re.sub(r'_(\w)', lambda m: m.group(1).upper(), i)


def users(name, seen=None):
    """Sources that inflate layout `name`: R.layout.name, the binding classes inflating it (and their bases) with the
    sources using them, and the users of layouts including it."""
    seen = seen if seen is not None else set()
    if name in seen:
        return set()
    seen.add(name)
    out = {p for p, t in srcs.items() if name in t and re.search(r'\b(?:R\.layout|LayoutRes)\.%s\b' % name, t)
           and 'DataBinderMapperImpl' not in p}
    for p in [p for p in out if '/app/databinding/' in p]:
        cls = os.path.basename(p).split('.')[0]
        while cls:
            out |= {q for q, t in srcs.items() if cls in t and re.search(r'\b%s\b' % cls, t) and 'DataBinderMapperImpl' not in q}
            m = re.search(r'class %s\s+extends\s+(?:[\w.]+\.)?(\w+)' % cls, srcs.get(SRC + 'app/databinding/%s.java' % cls, ''))
            cls = m and m.group(1) != 'ViewDataBinding' and m.group(1)
    for other, x in lays.items():
        if re.search(r'layout="@layout/%s"' % name, x):
            out |= users(other, seen)
    return out


def found(t, i):
    """Types the source text t expects for the view with id i."""
    if i not in t and camel(i) not in t and PINNED.get(i, '-') not in t:
        return []
    c, acc = camel(i), r'(?:%s|\b(?:binding|mBinding|_binding|it|this)\??\.%s\b)' % (FIND(i, '(?:'), camel(i))
    out = [m.group(1) for m in re.finditer(FIND(i), t) if m.group(1)]
    out += re.findall(acc + r'\s*(?:!!)?\s*\)?\s*as\??\s+' + T, t)                     # .. as T
    out += re.findall(r'(?<![\w)])\(\s*' + T + r'\s*\)\s*(?:[\w.()]+\.)?' + acc, t)     # (T) ..
    out += ['androidx.appcompat.widget.Toolbar'] * len(re.findall(r'setSupportActionBar\(\s*' + acc, t))
    out += re.findall(r'\b(?:val|var)\s+\w+\s*:\s*(?:Lazy<)?' + T + r'\??>?\s*(?:(?:by|=)\s*lazy\s*\{|=)[^{}=;]*?'
                      + acc, t)                                                              # val y: T by lazy {..}
    out += re.findall(r'\b' + T + r'[ \t]+\w+[ \t]*=[ \t]*(?:\(\s*[\w.]+\s*\)\s*)?[\w.()]*' + acc, t)  # Java T y = ..
    for v in re.findall(r'(?:\bthis\.)?\b(\w+)[ \t]*=[ \t]*[\w.()?!]*' + acc, t):       # y = .. into a declared y
        out += re.findall(r'\b(?:val|var)\s+%s\s*:\s*%s' % (v, T), t) + re.findall(r'\b%s\s+%s\s*;' % (T, v), t)
    for n in re.findall(r'\.put\(\s*(?:%s|%s)\s*,\s*(\d+)\s*\)' % (ID(i), PINNED.get(i, '-')), t):  # binding's view n
        out += re.findall(r'\(\s*%s\s*\)\s*(?:objects|bindings)\[%s\]' % (T, n), t)
    out += re.findall(acc + r'\s*is\s+' + T, t)
    return [o for o in out if o != 'T']


def qualify(ty, path):
    """Fully qualified name of ty as the source at path sees it."""
    t = srcs[path]
    head, _, rest = ty.partition('.')
    if head[0].islower():
        return ty
    m = re.search(r'^import\s+([\w.]+)\s+as\s+%s\b' % head, t, re.M) or re.search(r'^import\s+([\w.]*\.%s)\b\s*;?$' % head, t, re.M)
    if m:
        return m.group(1) + ('$' + rest.replace('.', '$') if rest else '')
    pkg = re.search(r'^package\s+([\w.]+)', t, re.M).group(1)
    nest = lambda n: n.replace('.', '$')
    if re.search(r'^(?:\w+ )*(?:class|interface) %s\b' % head, t, re.M):           # top level in this file
        return pkg + '.' + nest(ty)
    if re.search(r'\b(?:class|interface)\s+%s\b' % head, t):                       # nested in this file's class
        return pkg + '.' + os.path.basename(path).split('.')[0] + '$' + nest(ty)
    if any(p.startswith(SRC + pkg.replace('.', '/') + '/' + head + '.') for p in srcs):
        return pkg + '.' + nest(ty)
    return 'android.view.' + ty if ty in ('View', 'ViewGroup') else None


def sup(fq):
    """The direct superclass of a view class, where the sources (or the AppCompatX naming) tell it."""
    if fq.startswith('androidx.appcompat.widget.AppCompat'):
        return 'android.widget.' + fq[35:]
    path = SRC + fq.split('$')[0].replace('.', '/')
    path = next((path + e for e in ('.kt', '.java') if path + e in srcs), None)
    m = path and re.search(r'class\s+%s\b[^{]*?(?:\)\s*:|:|extends)\s*%s' % (fq.rsplit('.', 1)[-1].split('$')[-1], T), srcs[path])
    return m and qualify(m.group(1), path)


def most_derived(fqs):
    """The one type in fqs that is a subclass of all the others, else None."""
    for f in fqs:
        up, x = set(), f
        while x:
            up.add(x)
            x = sup(x)
        if fqs <= up:
            return f


def tag(fq):
    fq = CONCRETE.get(fq, fq)
    fq = CONCRETE.get(fq.rsplit('.', 1)[-1], fq) if fq and fq.startswith('android.') else fq
    return fq and (fq.rsplit('.', 1)[-1] if SHORT.match(fq) else fq)


def expected(name, i, us, guess=True):
    """(type, source) pairs for id i of layout name from its users us, else from all sources (if no other layout has
    the id, or guess)."""
    hits = {(q, p) for p in us for q in found(srcs[p], i)}
    unique = sum(len(re.findall(r'@\+id/%s"' % i, y)) for y in lays.values()) == 1
    if not hits and (unique or guess):              # looked up elsewhere (a holder class): all sources
        hits = {(q, p) for p, t in srcs.items() if i in t and re.search(ID(i), t) for q in found(t, i)}
        if hits and not unique:
            print('  (%s/%s: typed from all sources, id in other layouts too)' % (name, i))
    return hits


def javap_up(names):
    """Superclass and interfaces of each class, read with javap from the build's class path (after mvn compile)."""
    cpf = B + '/target/viewtypes-cp.txt'
    if not os.path.exists(cpf):
        subprocess.run(['mvn', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf], cwd=B)
    cp, up, todo = B + '/target/classes:' + open(cpf).read().strip(), {}, set(names)
    while todo:
        out = subprocess.run(['javap', '-cp', cp] + sorted(todo), capture_output=True, text=True).stdout
        up.update({n: set(re.findall(r'[\w.$]+', ext)) - {'extends', 'implements'} for n, ext in re.findall(
            r'(?:class|interface) ([\w.$]+) ?(.*?) ?\{', re.sub(r'<[^<>]*>', '', re.sub(r'<[^<>]*>', '', out)))})
        todo = {s for v in list(up.values()) for s in v} - set(up) - todo
    return up


if '-c' in sys.argv:                                # typed elements the code takes as an unrelated type
    TAGGED = re.compile(r'<([\w.]+)\s[^>]*?android:id="@\+id/(\w+)"')
    pairs = [(n, t, i, {qualify(q, p) for q, p in expected(n, i, users(n), False)} - {None, 'android.view.View'})
             for n, x in sorted(lays.items()) if n + '.xml' not in skip for t, i in TAGGED.findall(x)
             if t not in ('View', 'include', 'fragment', 'merge', 'view')]
    fq = lambda t: [t] if '.' in t else ['android.%s.%s' % (k, t) for k in ('widget', 'view', 'webkit')]
    dotted = {(n, t) for n, x in lays.items() for t in re.findall(r'<([a-z]\w*\.[\w.$]+)[\s/>]', x)}
    up = javap_up({f for n, t, i, e in pairs for f in fq(t) + sorted(e)} | {t for n, t in dotted})
    for n, t in sorted(dotted):
        if t not in up and not any(t == u and n == m for m, u, i, e in pairs):
            print('%s: <%s> is not on the class path' % (n, t))
    for n, t, i, exp in pairs:
        seen, todo = set(), set(f for f in fq(t) if f in up)
        if not todo:
            print('%s/%s: <%s> is not on the class path' % (n, i, t))
        while todo:
            seen |= todo
            todo = {s for x in todo for s in up.get(x, ())} - seen
        for e in sorted(exp - seen):
            print('%s/%s: <%s> but the code takes it as %s%s' % (n, i, t, e, '' if e in up else ' (not on the class path)'))
    sys.exit()
changed, untyped = 0, []
for name, x in sorted(lays.items()):
    if name + '.xml' in skip or not PLAIN.search(x):
        continue
    us = users(name)
    def sub(m):
        global changed
        i = m.group(2)
        hits = expected(name, i, us)
        fqs = {qualify(q, p) or q for q, p in hits} - {'android.view.View'}
        fq = most_derived(fqs) if fqs else None
        ours = fq and fq.split('$')[0].replace('.', '/')
        if not fq or ours + '.kt' in notbuilt or ours + '.java' in notbuilt:
            why = 'only View' if hits and not fqs else 'conflict %s' % sorted(fqs) if not fq else fq + ' is not built'
            untyped.append('%s/%s: %s' % (name, i, why if hits else 'no lookup in ' + (
                ','.join(sorted(os.path.basename(p) for p in us)) or 'any source')))
            return m.group(0)
        changed += 1
        print('%s/%s -> %s' % (name, i, tag(fq)))
        return '<' + tag(fq) + m.group(1)
    y = PLAIN.sub(sub, x)
    if y != x and not dry:
        open(LAY + name + '.xml', 'w', encoding='utf-8').write(y)
print('%d typed; %d left as View:' % (changed, len(untyped)))
print('\n'.join('  ' + u for u in untyped))
