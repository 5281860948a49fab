#!/usr/bin/env python3
"""Build step (run by tools/res.py): the data-binding and view-binding classes that Android's build would generate.
For each layout under src/main/res/layout whose *Binding / *BindingImpl class no source file holds, writes that
class to target/generated-sources/r, in the form of the checked-in ones under com/example/dypreferred/databinding.
A layout whose root carries android:tag="layout/<name>_0" is a data-binding layout (ViewDataBinding + Impl, read by
the DataBinderMapperImpl classes); any other layout gets a ViewBinding class. Fields are the views with ids,
ordered by name; <include android:id> gives a field of the included layout's binding."""
import glob, os, re, sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
A = '{http://schemas.android.com/apk/res/android}'
SOURCES = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs/src')]
CHECKED_R = {'com.example.dypreferred': 'src/main/java/com/example/dypreferred/R.java',
             'com.example.baseui': 'src/main/java/com/example/baseui/R.java'}
VIEW_PKG = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
            'TextureView': 'android.view', 'WebView': 'android.webkit'}


def camel(s, upper=False):
    parts = s.split('_')
    out = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return out[:1].upper() + out[1:] if upper else out


def view_class(tag):
    return tag if '.' in tag else VIEW_PKG.get(tag, 'android.widget') + '.' + tag


def r_ids(path):
    text = open(os.path.join(ROOT, path), encoding='utf-8').read()
    m = re.search(r'class id \{(.*?)\n    \}', text, re.S)
    return set(re.findall(r'int (\w+)\s*=', m.group(1))) if m else set()


class Layout:
    def __init__(self, path, pkg):
        self.path = path
        self.name = os.path.basename(path)[:-4]
        self.cls = camel(self.name, True) + 'Binding'
        self.pkg = pkg
        self.base = pkg[:-len('.databinding')]
        root = ET.parse(path).getroot()
        self.root_type = view_class(root.tag)
        self.databinding = root.get(A + 'tag') == 'layout/%s_0' % self.name
        self.fields = []  # (name, type, id, include-layout or None, parent id or None)
        self.root_id = self.id_of(root)
        seen = {camel(self.root_id)} if self.root_id else set()
        self.order = []  # the includes in document order, as ViewDataBinding.mapBindings meets them

        def walk(el, parent_id):
            for child in el:
                cid = self.id_of(child)
                if cid and camel(cid) in seen:
                    continue
                if cid:
                    seen.add(camel(cid))
                if child.tag == 'include':
                    if cid:
                        inc = child.get('layout').split('/')[-1]
                        self.fields.append((camel(cid), inc, cid, inc, parent_id))
                        self.order.append(camel(cid))
                    continue
                if cid:
                    self.fields.append((camel(cid), view_class(child.tag), cid, None, None))
                walk(child, cid)
        walk(root, 0)
        if self.root_id:
            self.fields.append((camel(self.root_id), self.root_type, self.root_id, None, None))
        self.fields.sort()

    @staticmethod
    def id_of(el):
        v = el.get(A + 'id')
        return v.split('/')[-1] if v else None

    def rid(self, name):
        for pkg in [self.base] + [p for p in CHECKED_R if p != self.base]:
            if pkg not in CHECKED_R or name in IDS[pkg]:
                return '%s.R.id.%s' % (pkg, name)
        raise LookupError('binding.py: id %s of layout %s is in no R.java' % (name, self.name))


def header(pkg, imports):
    return 'package %s;\n\n' % pkg + ''.join('import %s;\n' % i for i in sorted(imports)) + '\n'


def abstract_binding(l):
    out = [header(l.pkg, ['android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
                          'androidx.annotation.NonNull', 'androidx.annotation.Nullable',
                          'androidx.databinding.DataBindingUtil', 'androidx.databinding.ViewDataBinding'])]
    out.append('public abstract class %s extends ViewDataBinding {\n' % l.cls)
    for n, t, _, _, _ in l.fields:
        out.append('  @NonNull\n  public final %s %s;\n\n' % (t, n))
    params = ''.join(',\n      %s %s' % (t, n) for n, t, _, _, _ in l.fields)
    out.append('  protected %s(Object _bindingComponent, View _root, int _localFieldCount%s) {\n' % (l.cls, params))
    out.append('    super(_bindingComponent, _root, _localFieldCount);\n')
    out += ['    this.%s = %s;\n' % (n, n) for n, _, _, _, _ in l.fields]
    out.append('  }\n')
    layout = '%s.R.layout.%s' % (l.base, l.name)
    out.append('''
  @NonNull
  public static {C} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static {C} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<{C}>inflateInternal(inflater, {L}, root, attachToRoot, component);
  }

  @NonNull
  public static {C} inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static {C} inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<{C}>inflateInternal(inflater, {L}, null, false, component);
  }

  public static {C} bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static {C} bind(@NonNull View view, @Nullable Object component) {
    return ({C})bind(component, view, {L});
  }
}
'''.replace('{C}', l.cls).replace('{L}', layout))
    return ''.join(out)


def impl(l):
    # slot 0 is the root; then one slot per field that is not the root, in order
    slots, n = {}, 1
    for f in l.fields:
        if f[2] == l.root_id:
            slots[f[0]] = 0
        else:
            slots[f[0]] = n
            n += 1
    inc_db = [f for f in l.fields if f[3] and f[3] in DB_LAYOUTS]
    out = [header(l.pkg, ['android.util.SparseIntArray', 'android.view.View', 'androidx.annotation.NonNull',
                          'androidx.annotation.Nullable', 'androidx.databinding.DataBindingComponent',
                          'androidx.databinding.ViewDataBinding'])]
    out.append('public class %sImpl extends %s {\n\n' % (l.cls, l.cls))
    out.append('    @Nullable\n    private static final ViewDataBinding.IncludedLayouts sIncludes;\n')
    out.append('    @Nullable\n    private static final SparseIntArray sViewsWithIds;\n    static {\n')
    if inc_db:
        out.append('        sIncludes = new ViewDataBinding.IncludedLayouts(%d);\n' % n)
        parents = {}
        for f in sorted(inc_db, key=lambda f: l.order.index(f[0])):
            if f[4] != 0:
                raise LookupError('binding.py: include %s in %s must sit right under the root' % (f[0], l.name))
            parents.setdefault(f[4], []).append(f)
        for parent, fs in parents.items():
            pslot = 0
            out.append('        sIncludes.setIncludes(%d,\n            new String[] {%s},\n            new int[] {%s},\n'
                       '            new int[] {%s});\n' % (
                           pslot, ', '.join('"%s"' % f[3] for f in fs), ', '.join(str(slots[f[0]]) for f in fs),
                           ', '.join('%s.R.layout.%s' % (LAYOUT_BASE[f[3]], f[3]) for f in fs)))
    else:
        out.append('        sIncludes = null;\n')
    ided = [f for f in l.fields if f not in inc_db and slots[f[0]] != 0]
    if ided:
        out.append('        sViewsWithIds = new SparseIntArray();\n')
        out += ['        sViewsWithIds.put(%s, %d);\n' % (l.rid(f[2]), slots[f[0]]) for f in ided]
    else:
        out.append('        sViewsWithIds = null;\n')
    out.append('    }\n')
    if not l.root_id:
        out.append('    // views\n    @NonNull\n    private final %s mboundView0;\n' % l.root_type)
    out.append('''
    public {C}Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, {N}, sIncludes, sViewsWithIds));
    }
    private {C}Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, {I}
'''.replace('{C}', l.cls).replace('{N}', str(n)).replace('{I}', str(len(inc_db))))
    for f in l.fields:
        if f[3] and f not in inc_db:
            out.append('            , %s.bind((View) bindings[%d])\n' % (f[1], slots[f[0]]))
        else:
            out.append('            , (%s) bindings[%d]\n' % (f[1], slots[f[0]]))
    out.append('            );\n')
    out += ['        setContainedBinding(this.%s);\n' % f[0] for f in inc_db]
    if not l.root_id:
        out.append('        this.mboundView0 = (%s) bindings[0];\n        this.mboundView0.setTag(null);\n' % l.root_type)
    out.append('        setRootTag(root);\n        invalidateAll();\n    }\n')
    all_flag = 1 << len(inc_db)
    out.append('''
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x%xL;
        }
%s        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
%s        return false;
    }
''' % (all_flag, ''.join('        %s.invalidateAll();\n' % f[0] for f in inc_db),
       ''.join('        if (%s.hasPendingBindings()) {\n            return true;\n        }\n' % f[0] for f in inc_db)))
    if inc_db:
        out.append('''
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
%s    }
''' % ''.join('        %s.setLifecycleOwner(lifecycleOwner);\n' % f[0] for f in inc_db))
    out.append('''
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
''')
    for i, f in enumerate(inc_db):
        out.append('            case %d :\n                synchronized(this) {\n                    mDirtyFlags |= 0x%xL;\n'
                   '                }\n                return true;\n' % (i, 1 << i))
    out.append('''        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
%s    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
''' % ''.join('        executeBindingsOn(%s);\n' % f[0] for f in inc_db))
    return ''.join(out)


def view_binding(l):
    out = [header(l.pkg, ['android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
                          'androidx.annotation.NonNull', 'androidx.annotation.Nullable',
                          'androidx.viewbinding.ViewBinding', 'androidx.viewbinding.ViewBindings'])]
    out.append('public final class %s implements ViewBinding {\n  @NonNull\n  private final %s rootView;\n\n' % (l.cls, l.root_type))
    for n, t, _, _, _ in l.fields:
        out.append('  @NonNull\n  public final %s %s;\n\n' % (t, n))
    params = ''.join(', @NonNull %s %s' % (t, n) for n, t, _, _, _ in l.fields)
    out.append('  private %s(@NonNull %s rootView%s) {\n    this.rootView = rootView;\n' % (l.cls, l.root_type, params))
    out += ['    this.%s = %s;\n' % (n, n) for n, _, _, _, _ in l.fields]
    out.append('''  }

  @Override
  @NonNull
  public {T} getRoot() {
    return rootView;
  }

  @NonNull
  public static {C} inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static {C} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate({L}, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static {C} bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
'''.replace('{C}', l.cls).replace('{T}', l.root_type).replace('{L}', '%s.R.layout.%s' % (l.base, l.name)))
    args = []
    for n, t, i, inc, _ in l.fields:
        if i == l.root_id:
            args.append('(%s) rootView' % t)
            continue
        if inc:
            out.append('      id = %s;\n      View %s = ViewBindings.findChildViewById(rootView, id);\n'
                       '      if (%s == null) {\n        break missingId;\n      }\n'
                       '      %s binding_%s = %s.bind(%s);\n\n' % (l.rid(i), n, n, t, n, t, n))
            args.append('binding_' + n)
        else:
            out.append('      id = %s;\n      %s %s = ViewBindings.findChildViewById(rootView, id);\n'
                       '      if (%s == null) {\n        break missingId;\n      }\n\n' % (l.rid(i), t, n, n))
            args.append(n)
    out.append('      return new %s((%s) rootView%s);\n    }\n' % (l.cls, l.root_type, ''.join(', ' + a for a in args)))
    out.append('''    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
''')
    if all(i == l.root_id for _, _, i, _, _ in l.fields):
        out = ''.join(out)
        start = out.index('    // The body of this method')
        return out[:start] + '    return new %s((%s) rootView%s);\n  }\n}\n' % (l.cls, l.root_type, ''.join(', ' + a for a in args))
    return ''.join(out)


def main(outdir, srcdir, resdirs):
    global IDS, DB_LAYOUTS, LAYOUT_BASE
    IDS = {p: r_ids(f) for p, f in CHECKED_R.items()}
    text = []
    for s in SOURCES:
        for f in glob.glob(os.path.join(s, '**', '*.*'), recursive=True):
            if f.endswith(('.java', '.kt')):
                text.append(open(f, encoding='utf-8').read())
    text = '\n'.join(text)
    # classes of the sources that this build compiles
    existing = {os.path.basename(f).split('.')[0] for f in glob.glob(os.path.join(srcdir, '**', '*.*'), recursive=True)}
    existing |= set(re.findall(r'^(?:public\s+|open\s+|abstract\s+)*class\s+(\w+)', '\n'.join(
        open(f, encoding='utf-8').read() for f in glob.glob(os.path.join(srcdir, '**', '*.kt'), recursive=True)), re.M))
    import zipfile
    with zipfile.ZipFile(os.path.join(os.path.dirname(srcdir), 'aar-classes.jar')) as z:
        jar = {n[:-6].replace('/', '.') for n in z.namelist() if n.endswith('.class')}
    layouts = []
    for res in resdirs:
        for path in sorted(glob.glob(os.path.join(res, 'layout', '*.xml'))):
            cls = camel(os.path.basename(path)[:-4], True) + 'Binding'
            found = sorted(set(re.findall(r'([\w.]+\.databinding)\.%s(?:Impl)?\b' % cls, text)))
            for pkg in found:
                layouts.append(Layout(path, pkg))
    paths = {os.path.basename(p)[:-4]: p for res in resdirs for p in glob.glob(os.path.join(res, 'layout', '*.xml'))}
    have = {(l.name, l.pkg) for l in layouts}
    todo = list(layouts)
    while todo:  # a layout that a bound layout includes is bound in the includer's package too
        l = todo.pop()
        for f in l.fields:
            if f[3] and f[3] in paths and (f[3], l.pkg) not in have:
                have.add((f[3], l.pkg))
                layouts.append(Layout(paths[f[3]], l.pkg))
                todo.append(layouts[-1])
    DB_LAYOUTS = {l.name for l in layouts if l.databinding}
    LAYOUT_BASE = {l.name: l.base for l in layouts}
    pkgs = {}
    for l in layouts:
        pkgs.setdefault(l.name, []).append(l.pkg)
    for l in layouts:
        fields = []
        for f in l.fields:
            if f[3]:
                inc_pkg = l.pkg if l.pkg in pkgs.get(f[3], []) else (pkgs.get(f[3]) or [l.pkg])[0]
                f = (f[0], '%s.%s' % (inc_pkg, camel(f[3], True) + 'Binding')) + f[2:]
            elif not f[1].startswith('android.') and f[1] not in jar and f[1].split('.')[-1] not in existing:
                print('binding.py: %s of layout %s is not built' % (f[1], l.name), file=sys.stderr)
                l.broken = True
            fields.append(f)
        l.fields = fields
    broken = {l.name for l in layouts if getattr(l, 'broken', False)}
    while True:
        more = {l.name for l in layouts if l.name not in broken and any(f[3] in broken for f in l.fields)}
        if not more:
            break
        broken |= more
    for l in layouts:
        if l.name in broken:
            continue
        d = os.path.join(outdir, *l.pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        todo = []
        try:
            if l.cls not in existing:
                todo.append((l.cls, abstract_binding(l) if l.databinding else view_binding(l)))
            if l.databinding and l.cls + 'Impl' not in existing:
                todo.append((l.cls + 'Impl', impl(l)))
        except LookupError as e:
            print(e, file=sys.stderr)
            continue
        for name, code in todo:
            with open(os.path.join(d, name + '.java'), 'w', encoding='utf-8') as f:
                f.write(code)


IDS, DB_LAYOUTS, LAYOUT_BASE = {}, set(), {}
if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2], sys.argv[3:])
